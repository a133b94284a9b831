/*
 * Exercises the launcher list and its apply flow under Robolectric. Launchers are made to look
 * installed by registering their package with the shadow package manager. The tests then read the
 * list screen and each launcher's detail screen, and check the intents or broadcasts that
 * LauncherThemeApplier sends. The first test reaches the list through MainActivity's navigation
 * menu; the second builds ApplyActivity directly from the same extras that a list tap sends.
 */
package dratavan.custom.theme.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dratavan.custom.theme.live.util.LauncherThemeApplier;

public class LaunchersTest extends AppTest {

    /**
     * Registers a bare PackageInfo with only a package name, which is enough for the app's
     * installed check to see that launcher as present.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Builds ApplyActivity the way a list tap starts it: the launcher title under "extra_name" and
     * whether it is installed under "extra_installed".
     */
    private static ApplyActivity detail(String title, boolean installed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyActivity.class)
                .putExtra("extra_name", title).putExtra("extra_installed", installed);
        return Robolectric.buildActivity(ApplyActivity.class, intent).setup().get();
    }

    @Test
    public void installedLaunchersComeFirstAndATapOpensTheirDetail() {
        // Installing only Nova's package makes Nova the single installed launcher, so it is
        // expected at the top of the list.
        install("com.teslacoilsw.launcher");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.navigationView.getMenu().performIdentifierAction(R.id.navigation_apply, 0);
        idle();
        // A new view of the same fragment lists each launcher once.
        android.support.v4.app.Fragment launchers = activity.getSupportFragmentManager().findFragmentByTag("launcher");
        activity.getSupportFragmentManager().beginTransaction().detach(launchers).attach(launchers).commit();
        idle();
        RecyclerView list = (RecyclerView) launchers.getView().findViewById(R.id.recycler_view);
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt
        // below would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The adapter count covers every launcher, installed or not, and counts none of them twice
        // after the view is rebuilt.
        assertEquals(22, list.getAdapter().getItemCount());
        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.launcher_title);
        assertEquals("Nova", first.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.Nova), first.getCurrentTextColor());
        // 0 is View.VISIBLE and 4 is View.INVISIBLE: the apply button shows only on the installed
        // launcher's row.
        assertEquals(0, list.getChildAt(0).findViewById(R.id.apply).getVisibility());
        assertEquals(4, list.getChildAt(1).findViewById(R.id.apply).getVisibility());

        // The click goes to the row itself, not its apply button, and it opens the detail screen
        // with the same two extras.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Nova", detail.getStringExtra("extra_name"));
        assertTrue(detail.getBooleanExtra("extra_installed", false));
    }

    @Test
    public void theDetailShowsThreeCardsAndItsButtonAppliesOrOpensTheStore() {
        install("com.teslacoilsw.launcher");
        ApplyActivity nova = detail("Nova", true);
        RecyclerView cards = (RecyclerView) nova.findViewById(R.id.recycler_view);
        assertEquals(3, cards.getAdapter().getItemCount());
        // Nova is installed, so the button fires the launcher's own icon-theme action instead of
        // opening a store page.
        nova.findViewById(R.id.fab1).performClick();
        Intent applied = shadowOf(nova).getNextStartedActivity();
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", applied.getAction());

        // Apex is not installed, so the same button opens its Play Store page, built from the
        // launcher's package id.
        ApplyActivity apex = detail("Apex", false);
        apex.findViewById(R.id.fab1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.anddoes.launcher",
                shadowOf(apex).getNextStartedActivity().getDataString());

        // CM12 gets a "Not available" dialog instead of a store link when it is not installed.
        ApplyActivity cm12 = detail("CM12", false);
        cm12.findViewById(R.id.fab1).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Not available", dialog.getTitleView().getText().toString());
    }

    @Test
    public void eachLauncherGetsItsOwnIntentOrBroadcast() {
        android.app.Activity context = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        String pack = context.getPackageName();

        // ADW is started as an activity, and the icon pack's package name goes in a
        // launcher-specific extra.
        LauncherThemeApplier.applyIconPack(context, "ADW");
        Intent adw = shadowOf(context).getNextStartedActivity();
        assertEquals("org.adw.launcher.SET_THEME", adw.getAction());
        assertEquals(pack, adw.getStringExtra("org.adw.launcher.theme.NAME"));

        // Nine Pro is reached by a broadcast, not an activity start, so it is read from the
        // broadcast list.
        LauncherThemeApplier.applyIconPack(context, "Nine Pro");
        Intent nine = shadowOf(context).getBroadcastIntents().get(0);
        assertEquals("com.gridappsinc.launcher.action.THEME", nine.getAction());
        assertEquals(pack, nine.getStringExtra("iconpkg"));

        LauncherThemeApplier.applyIconPack(context, "CM12");
        Intent cm = shadowOf(context).getNextStartedActivity();
        assertEquals("org.cyanogenmod.theme.chooser.ChooserActivity", cm.getComponent().getClassName());

        // A launcher name the applier does not know starts nothing and throws nothing.
        LauncherThemeApplier.applyIconPack(context, "Unknown");
        assertEquals(null, shadowOf(context).getNextStartedActivity());
    }
}

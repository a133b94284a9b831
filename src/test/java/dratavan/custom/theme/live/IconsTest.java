/*
 * Covers the icons screen of MainActivity: the six tabs and the name dialog a tapped icon opens,
 * search suggestions and the dialog for a chosen one, the result handed back to a launcher that
 * asks to pick an icon, and the loading screen shown before the icon lists exist. Every test but
 * the last waits for IconRepository.icons, filled off the main thread, before building the
 * activity.
 */
package dratavan.custom.theme.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dratavan.custom.theme.live.core.icon.IconRepository;

public class IconsTest extends AppTest {

    /**
     * The intent becomes the activity's starting intent, so tests pass a launcher's action here to
     * start in picker mode.
     */
    private static MainActivity icons(Intent intent) throws InterruptedException {
        await(() -> IconRepository.icons != null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static View firstIcon(MainActivity activity) {
        // The grid sits in the pager's first child and gets no layout pass on its own, so it is
        // measured and laid out by hand; child 0 is then the first icon of section 1.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        RecyclerView grid = (RecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return grid.getChildAt(0);
    }

    @Test
    public void sixTabsShowTheirIconsAndATapShowsTheName() throws InterruptedException {
        MainActivity activity = icons(new Intent());
        activity.navigationView.getMenu().performIdentifierAction(R.id.navigation_icons, 0);
        idle();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(6, tabs.getTabCount());
        assertEquals("Apps", tabs.getTabAt(0).getText().toString());
        // section1Icons holds only names that resolved to a drawable, here 2.
        assertEquals(2, IconRepository.section1Icons.size());

        firstIcon(activity).performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("ic_browser", ((TextView) dialog.getCustomView().findViewById(R.id.icon_name)).getText().toString());
    }

    @Test
    public void aTypedNameSuggestsIconsAndChoosingOneShowsIt() throws InterruptedException {
        MainActivity activity = icons(new Intent());
        activity.navigationView.getMenu().performIdentifierAction(R.id.navigation_icons, 0);
        idle();
        // The toolbar menu is rebuilt now that the icons screen shows, so the search item and its
        // view exist.
        activity.invalidateOptionsMenu();
        idle();
        SearchView search = (SearchView) activity.toolbar.getMenu().findItem(R.id.search).getActionView();
        assertNotNull(search);
        // The query reaches IconSuggestionProvider through the ContentResolver; the path ends in
        // the typed text, so the pattern is %cam% and one name matches.
        Cursor suggestions = activity.getContentResolver().query(
                Uri.parse("content://dratavan.custom.theme.live.icons/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/cam"),
                null, null, null, null);
        assertEquals(1, suggestions.getCount());
        suggestions.moveToFirst();
        assertEquals("ic_camera", suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        // The intent data id is the row's _id, which the next uri carries back for the lookup.
        String row = suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID));

        // The chosen suggestion's uri arrives as a new ACTION_VIEW intent, as a search would
        // deliver it, so the activity looks the row up and shows its dialog.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("content://dratavan.custom.theme.live.icons/icon/" + row)));
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("ic_camera", ((TextView) dialog.getCustomView().findViewById(R.id.icon_name)).getText().toString());
    }

    @Test
    public void aLaunchersPickIntentGetsTheTappedIconBack() throws InterruptedException {
        // With the pick action a tap goes through IconApplier: the activity returns RESULT_OK with
        // the bitmap and resource of the tapped drawable, then finishes.
        MainActivity activity = icons(new Intent("org.adw.launcher.icons.ACTION_PICK_ICON"));
        assertEquals("Icons", activity.getSupportActionBar().getTitle().toString());
        firstIcon(activity).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertNotNull(result.getParcelableExtra("icon"));
        Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals("dratavan.custom.theme.live:drawable/ic_browser", icon.resourceName);
    }

    @Test
    public void beforeTheIconsAreReadyThePickerWaitsOnTheLoadingScreen() {
        // The theme action also opens the icons screen, but with icons still null the activity
        // shows its loading title first.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent("com.novalauncher.THEME")).setup().get();
        assertEquals("Loading", activity.getSupportActionBar().getTitle().toString());
        // Setting icons, even to an empty list, is the readiness signal; within 3000 ms of looper
        // time the activity switches to the icons screen.
        IconRepository.icons = new java.util.ArrayList<>();
        idleFor(3000);
        assertEquals("Icons", activity.getSupportActionBar().getTitle().toString());
    }
}

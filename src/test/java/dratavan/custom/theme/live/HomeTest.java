/*
 * Drives MainActivity's home screen and drawer under Robolectric: the home cards and their links,
 * the changelog dialog on the first start after an update, the drawer's changelog page, back
 * navigation with state restore, and the wallpaper list. Each test builds the activity with setup,
 * which takes it to the resumed state, then idles the main looper so posted fragment transactions
 * and dialogs have run before the assertions.
 */
package dratavan.custom.theme.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import dratavan.custom.theme.live.ui.HomeFragment;
import dratavan.custom.theme.live.ui.LauncherListFragment;

public class HomeTest extends AppTest {

    private static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView cards(MainActivity activity) {
        // No layout pass runs on its own here, so the list is measured and laid out at 1080 by
        // 1920 to make its cards exist as children.
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.recycler_view);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void homeShowsTheCardsAndTheirTapsOpenTheLinks() {
        MainActivity activity = main();
        RecyclerView list = cards(activity);
        assertEquals(4, list.getAdapter().getItemCount());
        // A new view of the same fragment (detach and attach, as the column change does) shows each card once.
        android.support.v4.app.Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home");
        activity.getSupportFragmentManager().beginTransaction().detach(home).attach(home).commit();
        idle();
        list = cards(activity);
        assertEquals(4, list.getAdapter().getItemCount());
        // Children follow adapter order, so index 0 is the first card and index 2 the third.
        assertEquals("Download Muzei", ((TextView) list.getChildAt(0).findViewById(R.id.txtSmallTitle)).getText().toString());
        assertEquals("More themes", ((TextView) list.getChildAt(2).findViewById(R.id.txtTitle)).getText().toString());

        list.getChildAt(1).performClick();
        assertEquals("market://details?id=dratavan.custom.theme.live", shadowOf(activity).getNextStartedActivity().getDataString());
        list.getChildAt(3).performClick();
        assertEquals("https://example.com/community", shadowOf(activity).getNextStartedActivity().getDataString());

        // idleFor runs work scheduled up to 500 ms ahead, which idle alone would leave pending,
        // before the third home icon is checked.
        idleFor(500);
        assertEquals(0, activity.findViewById(R.id.home_icon_3).getVisibility());
    }

    @Test
    public void theFirstStartAfterAnUpdateShowsTheChangelogWithTheNewIcons() throws InterruptedException {
        MainActivity activity = main();
        // Building the activity is enough to show the changelog, so the latest dialog is it.
        MaterialDialog changelog = (MaterialDialog) ShadowDialog.getLatestDialog();
        GridView grid = (GridView) changelog.getCustomView().findViewById(R.id.icon_grid);
        // The grid's adapter is set by work on a background thread, so the test polls with await
        // instead of a single idle.
        await(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        changelog.dismiss();

        // A second start of the same version shows none.
        main();
        // Identity with the first dialog shows that the second start created no newer one.
        assertTrue(ShadowDialog.getLatestDialog() == changelog);
    }

    @Test
    public void theDrawerChangelogOpensLinksOutside() {
        MainActivity activity = main();
        activity.navigationView.getMenu().performIdentifierAction(R.id.navigation_changelog, 0);
        idle();
        MaterialDialog changelog = (MaterialDialog) ShadowDialog.getLatestDialog();
        android.webkit.WebView page = (android.webkit.WebView) changelog.getCustomView().findViewById(R.id.webview);
        // True means the WebView does not load the page itself; the activity starts an outside
        // intent for it instead, checked next.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/"));
        assertEquals("https://example.com/", shadowOf(activity).getNextStartedActivity().getDataString());
        // selectedIndex follows the drawer item: 0 for home, 1 for launchers, 2 for wallpapers and
        // 5 for the changelog.
        assertEquals(5, activity.selectedIndex);
    }

    @Test
    public void drawerScreensGoBackHomeAndSurviveRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.navigationView.getMenu().performIdentifierAction(R.id.navigation_apply, 0);
        // Runs work posted up to 200 ms ahead as well as what is due now, before the launcher
        // fragment is looked up.
        idleFor(200);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("launcher") instanceof LauncherListFragment);
        assertEquals(1, activity.selectedIndex);

        // Back from a drawer screen returns to the home fragment and resets selectedIndex instead
        // of leaving the activity.
        activity.onBackPressed();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home") instanceof HomeFragment);
        assertEquals(0, activity.selectedIndex);

        activity.navigationView.getMenu().performIdentifierAction(R.id.navigation_apply, 0);
        idle();
        // The saved Bundle is handed to a fresh activity, so the launcher screen's index and
        // action bar title must come back from saved state.
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        assertEquals(1, recreated.selectedIndex);
        assertEquals("Launchers", recreated.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theDrawerWallpaperItemOpensTheList() throws InterruptedException {
        // WallpaperCache.groups stays null until a manifest has come, so the test waits for it
        // before opening the list.
        await(() -> dratavan.custom.theme.live.core.wallpaper.WallpaperCache.groups != null);
        MainActivity activity = main();
        activity.navigationView.getMenu().performIdentifierAction(R.id.navigation_wallpaper, 0);
        idle();
        assertEquals(2, WallpaperTest.list(activity).getAdapter().getItemCount());
        assertEquals(2, activity.selectedIndex);
    }
}

/*
 * Drives MainActivity under Robolectric with the set-wallpaper intent and checks which screen it
 * shows: the wallpaper list, the no-connection dialog, or the retry screen. The helpers start the
 * activity, wait on the static WallpaperCache.groups, and find fragments by the tags "wallpaper",
 * "retry" and "home". Tests share that static field, and retryTapped clears it, so each such
 * helper first waits for a loaded manifest before changing it.
 */
package dratavan.custom.theme.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dratavan.custom.theme.live.core.wallpaper.WallpaperCache;
import dratavan.custom.theme.live.ui.HomeFragment;
import dratavan.custom.theme.live.ui.RetryFragment;
import dratavan.custom.theme.live.ui.WallpaperFragment;

public class WallpaperTest extends AppTest {

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * The wait on WallpaperCache.groups comes first so the activity opens with groups already
     * loaded and can show the list.
     */
    static MainActivity wallpaperList() throws InterruptedException {
        await(() -> WallpaperCache.groups != null);
        MainActivity activity = start(new Intent("android.intent.action.SET_WALLPAPER"));
        idleFor(3000);
        return activity;
    }

    /**
     * Measures and lays the list out at 1080x1920 so that its child rows exist and getChildAt can
     * return them.
     */
    static RecyclerView list(MainActivity activity) {
        WallpaperFragment fragment = (WallpaperFragment) activity.getSupportFragmentManager().findFragmentByTag("wallpaper");
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Starts with no manifest and taps retry on the screen that shows. */
    private static MainActivity retryTapped() throws InterruptedException {
        await(() -> WallpaperCache.groups != null);
        // Clearing the loaded groups makes the activity start as if no manifest were present,
        // which shows the retry fragment instead of the list.
        WallpaperCache.groups = null;
        MainActivity activity = start(new Intent("android.intent.action.SET_WALLPAPER"));
        idleFor(3000);
        RetryFragment retry = (RetryFragment) activity.getSupportFragmentManager().findFragmentByTag("retry");
        assertNotNull(retry);
        retry.getView().findViewById(R.id.button_retry).performClick();
        return activity;
    }

    @Test
    public void setWallpaperIntentShowsTheFirstGroup() throws InterruptedException {
        MainActivity activity = wallpaperList();
        RecyclerView list = list(activity);
        // The adapter holds 2 rows for the first group, titled "Forest" and "Ocean".
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Wallpapers", activity.getSupportActionBar().getTitle().toString());
        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.wall_title);
        TextView second = (TextView) list.getChildAt(1).findViewById(R.id.wall_title);
        // Row titles are filled in later than the rows appear, so the test waits until both are
        // non-empty before comparing them.
        await(() -> second.length() > 0 && first.length() > 0);
        assertEquals("Forest", first.getText().toString());
        assertEquals("Ocean", second.getText().toString());
    }

    @Test
    public void offlineShowsTheNoConnectionDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so starting the activity shows the
        // "No connection" dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start(new Intent("android.intent.action.SET_WALLPAPER"));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("No connection", dialog.getTitleView().getText().toString());
    }

    @Test
    public void withoutAManifestTheRetryScreenLoadsItAgain() throws InterruptedException {
        MainActivity activity = retryTapped();
        // The retry tap reloads the manifest; once groups is set again and the looper has idled,
        // the wallpaper fragment replaces the retry screen.
        await(() -> WallpaperCache.groups != null);
        idleFor(5000);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("wallpaper") instanceof WallpaperFragment);
    }

    @Test
    public void leavingTheRetryScreenDropsItsPendingCheck() throws InterruptedException {
        MainActivity activity = retryTapped();
        // Switching to home right after the retry tap must keep home on screen even after idling
        // 5000 ms, so the pending check must not swap the wallpaper list in.
        activity.navigationView.getMenu().performIdentifierAction(R.id.navigation_home, 0);
        idleFor(5000);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home") instanceof HomeFragment);
    }
}

/*
 * Finishes wallpaper loading on MainActivity. While WallpaperCache.groups is null, it hides the
 * progress bar and shows a retry fragment. Otherwise it marks wallpapers as loaded and passes the
 * first group's wallpapers to a new WallpaperFragment shown at position 2. It then checks the
 * drawer item at the activity's selectedIndex again.
 */
package dratavan.custom.theme.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import dratavan.custom.theme.live.core.wallpaper.WallpaperCache;
import dratavan.custom.theme.live.core.wallpaper.WallpaperGroup;
import dratavan.custom.theme.live.core.wallpaper.WallpaperState;
import dratavan.custom.theme.live.ui.RetryFragment;
import dratavan.custom.theme.live.ui.WallpaperFragment;

final class WallpaperLoadRunnable implements Runnable {
    final MainActivity activity;

    WallpaperLoadRunnable(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        // A null groups list means there are no wallpaper groups yet, so the retry screen replaces
        // the wallpaper list.
        if (WallpaperCache.groups == null) {
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.showFragmentQuietly(new RetryFragment(), "retry", false, 0, activity.getString(R.string.retry));
            return;
        }

        // The loaded flag is set before the fragment is built, on the path where groups are
        // present.
        WallpaperState.loaded = true;
        Fragment fragment = new WallpaperFragment();
        Bundle arguments = new Bundle();
        activity.wallpapers = WallpaperCache.groups;
        // Only the first group is shown; an empty groups list makes get(0) throw.
        MainActivity.cachedWallpapers = (WallpaperGroup) activity.wallpapers.get(0);
        arguments.putSerializable("WallpaperFrag_data", MainActivity.cachedWallpapers.wallpapers);
        fragment.setArguments(arguments);
        activity.showFragmentQuietly(fragment, "wallpaper", true, 2, activity.getString(R.string.drawer_wallpaper));
        // Puts the check mark back on the drawer item at selectedIndex after the fragment swap.
        activity.navigationView.getMenu().getItem(activity.selectedIndex).setChecked(true);
    }
}

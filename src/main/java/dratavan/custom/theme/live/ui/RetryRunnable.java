/*
 * Runs after RetryFragment has asked for the wallpaper manifest and waited, and picks the next
 * screen from WallpaperCache.groups. If the cache is still null, it shows a fresh RetryFragment.
 * Otherwise it opens a WallpaperFragment with the first group's wallpapers. It reaches the
 * activity and the progress bar through the fragment it was built with, so that fragment must
 * still be attached when this runs.
 */
package dratavan.custom.theme.live.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;

import dratavan.custom.theme.live.MainActivity;
import dratavan.custom.theme.live.R;
import dratavan.custom.theme.live.core.wallpaper.WallpaperCache;
import dratavan.custom.theme.live.core.wallpaper.WallpaperGroup;

final class RetryRunnable implements Runnable {

    /**
     * Access to parent fragment
     */
    final RetryFragment retryFragment;

    /**
     * Constructor with parent fragment
     * @param fragment Parent fragment
     */
    RetryRunnable(final RetryFragment fragment) {
        retryFragment = fragment;
    }

    /**
     * Shows the wallpapers if the manifest has arrived, else the retry UI again
     */
    @Override
    public final void run() {
        final Fragment fragment = new WallpaperFragment();
        final Bundle wallData = new Bundle();
        ArrayList<WallpaperGroup> wallList = WallpaperCache.groups;
        // The new RetryFragment gives the user the button back, so another load and delay can
        // start.
        if (wallList == null) // Still nothing
            // Show the retry UI again
            ((MainActivity) retryFragment.getActivity()).showFragment(
                    new RetryFragment(),
                    "retry",
                    false,
                    99,
                    retryFragment.getString(R.string.retry)
            );
        else {
            // Only group 0 is shown. It is passed under the same key and with the same
            // showFragment arguments that RetryFragment.onClick uses.
            wallData.putSerializable(WallpaperFragment.KEY_WALLPAPER_FRAGMENT_DATA,
                    wallList.get(0).wallpapers);
            fragment.setArguments(wallData);

            ((MainActivity) retryFragment.getActivity()).showFragment(
                    fragment,
                    "wallpaper",
                    true,
                    2,
                    retryFragment.getString(R.string.drawer_wallpaper)
            );

            retryFragment.progressBar.setVisibility(View.GONE);
        }
    }
}

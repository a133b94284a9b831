package dratavan.custom.theme.live.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.as;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.s;
import com.google.android.gms.analytics.p;

import dratavan.custom.theme.live.AnalyticsTarget;
import dratavan.custom.theme.live.AnalyticsTrackers;
import dratavan.custom.theme.live.util.PrefsStore;

/**
 * Saves the column count picked in the dialog and redraws the wallpaper list so it uses the new
 * count.
 */
final class ColumnChangeCallback implements s {

    /**
     * Access to parent fragment
     */
    final WallpaperFragment wallpaperFragment;

    /**
     * Constructor with parent fragment
     * @param fragment Parent fragment
     */
    ColumnChangeCallback(final WallpaperFragment fragment) {
        wallpaperFragment = fragment;
    }

    /**
     * Change the number of wallpaper columns to show after user selects from columns modal
     *
     * @param dialog Dialog reference
     * @param which Column option picked
     * @return true to allow selection of radio button
     */
    @Override
    public final boolean a(final h dialog,
                        final int which) {
        AnalyticsTrackers.getInstance().get(AnalyticsTarget.APP)
                .a(new p("UX", "Wallpaper Column Change").a(Integer.toString(which)).a());
        // Option index to column count: 0 gives 1, 1 gives 2, anything else gives 3. This is the
        // inverse of WallpaperFragment's preselection.
        if (which == 0) {
            PrefsStore.setNumberColumns(wallpaperFragment.getActivity(), 1);
        } else if (which == 1) {
            PrefsStore.setNumberColumns(wallpaperFragment.getActivity(), 2);
        } else {
            PrefsStore.setNumberColumns(wallpaperFragment.getActivity(), 3);
        }

        // "wallpaper" must match the tag that RetryFragment and RetryRunnable pass to
        // showFragment.
        final Fragment frg =
                wallpaperFragment.getFragmentManager()
                        .a("wallpaper");
        final as ft =
                wallpaperFragment.getFragmentManager().a();
        ft.b(frg);
        ft.c(frg);
        ft.c();

        dialog.dismiss();
        return true;
    }
}

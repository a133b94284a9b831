package dratavan.custom.theme.live.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.HitBuilders;

import dratavan.custom.theme.live.AnalyticsTarget;
import dratavan.custom.theme.live.AnalyticsTrackers;
import dratavan.custom.theme.live.util.PrefsStore;

/**
 * Saves the column count picked in the dialog and redraws the wallpaper list so it uses the new
 * count.
 */
final class ColumnChangeCallback implements MaterialDialog.ListCallbackSingleChoice {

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
    public final boolean onSelection(final MaterialDialog dialog, final View itemView,
                        final int which, final CharSequence text) {
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new HitBuilders.EventBuilder("UX", "Wallpaper Column Change").setLabel(Integer.toString(which)).build());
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
                        .findFragmentByTag("wallpaper");
        final FragmentTransaction ft =
                wallpaperFragment.getFragmentManager().beginTransaction();
        ft.detach(frg);
        ft.attach(frg);
        ft.commit();

        dialog.dismiss();
        return true;
    }
}

/*
 * Dialog positive-button handler that sends an analytics "open" event labelled "No Connection" to
 * the app tracker, then dismisses the dialog and closes the wallpaper screen.
 */
package dratavan.custom.theme.live;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.HitBuilders;

final class NoConnectionDialogCallback extends MaterialDialog.ButtonCallback {
	final WallpaperFullActivity activity;

	NoConnectionDialogCallback(final WallpaperFullActivity fullActivity) {
		activity = fullActivity;
	}

	@Override
	public final void onPositive(final MaterialDialog dialog) {
		AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
				.send(new HitBuilders.EventBuilder("Event", "open").setLabel("No Connection").build());
		dialog.dismiss();
		activity.finish();
	}
}

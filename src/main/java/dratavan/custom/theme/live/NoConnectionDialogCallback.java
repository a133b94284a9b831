package dratavan.custom.theme.live;

final class NoConnectionDialogCallback extends com.afollestad.materialdialogs.n {
	final WallpaperFullActivity activity;

	NoConnectionDialogCallback(final WallpaperFullActivity fullActivity) {
		activity = fullActivity;
	}

	@Override
	public final void a(final com.afollestad.materialdialogs.h dialog) {
		// Logs a "No Connection" event, then closes both the dialog and the activity.
		AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
				.a(new com.google.android.gms.analytics.p("Event", "open").a("No Connection").a());
		dialog.dismiss();
		activity.finish();
	}
}

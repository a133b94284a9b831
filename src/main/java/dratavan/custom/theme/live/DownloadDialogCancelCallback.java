package dratavan.custom.theme.live;

final class DownloadDialogCancelCallback extends com.afollestad.materialdialogs.n {
	final WallpaperImageLoadListener listener;

	DownloadDialogCancelCallback(final WallpaperImageLoadListener l) {
		listener = l;
	}

	@Override
	public final void b(final com.afollestad.materialdialogs.h dialog) {
		super.b(dialog);
		dialog.dismiss();
		// Cancelling the download hands photoView to the image loader, then closes the whole
		// screen.
		listener.imageLoader.a(WallpaperFullActivity.photoView);
		listener.activity.finish();
	}
}

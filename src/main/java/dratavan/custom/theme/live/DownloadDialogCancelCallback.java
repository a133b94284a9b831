package dratavan.custom.theme.live;

import com.afollestad.materialdialogs.MaterialDialog;

final class DownloadDialogCancelCallback extends MaterialDialog.ButtonCallback {
	final WallpaperImageLoadListener listener;

	DownloadDialogCancelCallback(final WallpaperImageLoadListener l) {
		listener = l;
	}

	@Override
	public final void onNegative(final MaterialDialog dialog) {
		super.onNegative(dialog);
		dialog.dismiss();
		// Cancelling the download cancels photoView's display task, then closes the whole
		// screen.
		listener.imageLoader.cancelDisplayTask(listener.activity.photoView);
		listener.activity.finish();
	}
}

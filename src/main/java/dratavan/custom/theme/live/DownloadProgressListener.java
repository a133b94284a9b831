/*
 * Mirrors image download progress into the loading dialog that WallpaperImageLoadListener builds,
 * doing nothing unless the activity's pending flag says that dialog exists. Each update reveals
 * the byte counters and the horizontal bar and sets the bar to a rounded percentage. It also
 * writes the counts in KB and hides the spinner once bytes arrive.
 */
package dratavan.custom.theme.live;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import dratavan.custom.theme.live.util.ThemeManager;

final class DownloadProgressListener implements ImageLoadingProgressListener {
	final WallpaperFullActivity activity;

	DownloadProgressListener(final WallpaperFullActivity fullActivity) {
		activity = fullActivity;
	}

	@Override
	public final void onProgressUpdate(final String imageUri, final View view, final int current, final int total) {
		// pending is true only from onLoadingStarted building loadingDialog until its dismissal,
		// so a cached image, which gets no dialog, skips all of this.
		if (activity.pending) {
			final View dialogView = activity.loadingDialog.getCustomView();
			final TextView currentDownload = ((TextView) dialogView.findViewById(R.id.current));
			final TextView totalDownload = ((TextView) dialogView.findViewById(R.id.total));
			final TextView slash = ((TextView) dialogView.findViewById(R.id.slash));
			final ProgressBar horizontalProgressBar = ((ProgressBar) dialogView.findViewById(R.id.progressHorizontal));
			currentDownload.setVisibility(View.VISIBLE);
			totalDownload.setVisibility(View.VISIBLE);
			slash.setVisibility(View.VISIBLE);
			horizontalProgressBar.setVisibility(View.VISIBLE);

			final float currentFloat = ((float) current);
			final float totalFloat = ((float) total);
			// Float math avoids int overflow of 100 * current on large files; for example, 250000
			// of 1000000 bytes gives 25.
			final int currentPercentage = Math.round(100 * currentFloat / totalFloat);
			horizontalProgressBar.setProgress(currentPercentage);
			// Flag 0 picks the dark text color, and any other value the light one.
			if (ThemeManager.applyThemeFlag(activity) == 0) {
				currentDownload.setTextColor(activity.getResources().getColor(R.color.mat_text_dark));
				totalDownload.setTextColor(activity.getResources().getColor(R.color.mat_text_dark));
			} else {
				currentDownload.setTextColor(activity.getResources().getColor(R.color.mat_text_light));
				totalDownload.setTextColor(activity.getResources().getColor(R.color.mat_text_light));
			}
			// Divides by 1000, not 1024, and truncates: 1536 bytes shows as 1 KB.
			final int currentKb = (current / 1000);
			final int totalKb = total / 1000;
			currentDownload.setText(Integer.toString(currentKb) + " KB");
			totalDownload.setText(Integer.toString(totalKb) + " KB");
			final ProgressBar spinnerProgressBar = ((ProgressBar) dialogView.findViewById(R.id.wall_progressSpinner));
			// Hidden once more than 5 bytes have arrived, leaving the horizontal bar as the only
			// indicator.
			if (current > 5) {
				spinnerProgressBar.setVisibility(View.INVISIBLE);
			}
		}
	}
}

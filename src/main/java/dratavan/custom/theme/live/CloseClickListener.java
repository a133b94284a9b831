/*
 * Finishes the wallpaper activity it was given whenever the view it listens to is clicked.
 */
package dratavan.custom.theme.live;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final WallpaperFullActivity activity;

	CloseClickListener(final WallpaperFullActivity fullActivity) {
		activity = fullActivity;
	}

	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}

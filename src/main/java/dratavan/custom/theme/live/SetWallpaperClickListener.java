/*
 * Each click starts a new ApplyWallpaperTask, which saves the current bitmap and opens the crop
 * screen.
 */
package dratavan.custom.theme.live;

import android.view.View;

final class SetWallpaperClickListener implements View.OnClickListener {
	final WallpaperFullActivity activity;

	SetWallpaperClickListener(final WallpaperFullActivity fullActivity) {
		activity = fullActivity;
	}

	@Override
	public final void onClick(final View view) {
		new ApplyWallpaperTask(activity).execute();
	}
}

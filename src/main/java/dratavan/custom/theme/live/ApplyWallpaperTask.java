/*
 * Writes the activity's screen-sized bitmap to a PNG in the wallpaper folder off the main thread,
 * then hands it to the crop screen. onPreExecute shows a loading dialog, and doInBackground
 * returns saveBitmap's URI list. onPostExecute then dismisses the dialog and, unless the list is
 * empty, launches CropImageActivity and finishes the activity. The display size reaches the crop
 * intent through the static WallpaperSize fields, which saveBitmap sets before onPostExecute reads
 * them.
 */
package dratavan.custom.theme.live;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import dratavan.custom.theme.live.core.wallpaper.WallpaperSize;
import dratavan.custom.theme.live.core.wallpaper.crop.CropImageActivity;
import dratavan.custom.theme.live.core.wallpaper.crop.CropIntentBuilder;

/**
 * Saves the wallpaper bitmap, then opens the crop screen to apply it.
 */
final class ApplyWallpaperTask extends AsyncTask {
	MaterialDialog dialog;
	final WallpaperFullActivity activity;

	ApplyWallpaperTask(final WallpaperFullActivity fullActivity) {
		super();
		activity = fullActivity;
	}

	@Override
	protected final Object doInBackground(final Object[] params) {
		return saveBitmap();
	}

	@Override
	protected final void onPostExecute(final Object o) {
		final List list = (List) o;

		// Dismissed before the empty check, so the dialog closes on failure as well.
		dialog.dismiss();
		// Nothing to crop when saving failed
		if (list.isEmpty()) {
			return;
		}
		// Index 0 is the saved PNG and index 1 the crop output, the order in which saveBitmap adds
		// them.
		final Uri src = (Uri) list.get(0);
		final Uri dst = (Uri) list.get(1);

		// Launch crop
		final CropIntentBuilder cropIntentBuilder = new CropIntentBuilder(src);
		cropIntentBuilder.intent.putExtra("output", dst);
		// The display size is passed both as the crop aspect and as the maximum output size.
		cropIntentBuilder.intent.putExtra("aspect_x", WallpaperSize.width);
		cropIntentBuilder.intent.putExtra("aspect_y", WallpaperSize.height);
		cropIntentBuilder.intent.putExtra("max_x", WallpaperSize.width);
		cropIntentBuilder.intent.putExtra("max_y", WallpaperSize.height);
		cropIntentBuilder.intent.setClass(activity, CropImageActivity.class);
		activity.startActivityForResult(cropIntentBuilder.intent, Crop.REQUEST_CROP);

		// Finishing right after the launch means going back from the crop screen does not return
		// to this activity.
		activity.finish();
	}

	@Override
	protected final void onPreExecute() {
		dialog = new MaterialDialog.Builder(activity).title(R.string.wallpaper_dialog_apply).negativeText(activity.getString(R.string.cancel))
				.customView(R.layout.dialog_loading, false).callback(new DismissDialogCallback(this))
				.cancelable(false).theme(activity.getDialogTheme()).build();
		dialog.show();
	}

	private List saveBitmap() {
		final List<Uri> uris = new ArrayList<>();

		try {
			if (!activity.wallpaperDir.exists()) {
				activity.wallpaperDir.mkdirs();
			}
			// Names derive from the wallpaper id: id 42 gives 42.png and 42_crop.png, reused on
			// every apply of that wallpaper.
			final File file = new File(activity.wallpaperDir, activity.wallpaper.id + ".png");
			final File destination = new File(activity.wallpaperDir, activity.wallpaper.id + "_crop.png");

			// Delete old file
			if (file.exists()) {
				file.delete();
				// The old crop output is deleted only when the source PNG also exists.
				destination.delete();
			}

			// Write file
			final OutputStream os = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality argument 100 has no effect.
				activity.bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
				os.flush();
			} finally {
				os.close();
			}

			final Uri src = Uri.parse("file://" + file.toString());
			final Uri dst = Uri.parse("file://" + destination.toString());
			uris.add(0, src);
			uris.add(1, dst);
			// Reached only after a successful write; on IOException the list stays empty and no
			// crop is launched.
			WallpaperSize.height = activity.displayHeight;
			WallpaperSize.width = activity.displayWidth;
		} catch (final IOException e) {
			Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.wallpaper_error), Snackbar.LENGTH_SHORT).show();
			e.printStackTrace();
			Crashlytics.getInstance().core.logException(e);
		}

		return uris;
	}
}

package dratavan.custom.theme.live;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Custom click listener that handles the Save FAB button.
 * Saves a copy of the wallpaper to the wallpaper folder
 */
final class SaveWallpaperClickListener implements View.OnClickListener {
	final WallpaperFullActivity activity;

	SaveWallpaperClickListener(final WallpaperFullActivity fullActivity) {
		activity = fullActivity;
	}

	@Override
	public final void onClick(final View view) {
		// The image may have to be downloaded, which the main thread may not do, so the copy
		// runs on AsyncTask's serial executor, one save after another.
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				// Create file object
				if (!activity.wallpaperDir.exists()) {
					activity.wallpaperDir.mkdirs();
				}
				// The file is named by wallpaper id, so saving again replaces it. ApplyWallpaperTask
				// writes to the same path.
				final File file = new File(activity.wallpaperDir, activity.wallpaper.id + ".png");

				// Delete old file
				if (file.exists()) {
					file.delete();
				}

				// Write file, taken from the image cache when available
				final OutputStream os;
				// This stays null if neither source yields a stream, and then nothing is written and no
				// message appears.
				InputStream in = null;

				try {
					final File cacheFile = ImageLoader.getInstance().getDiskCache().get(activity.wallpaper.url);
					if (cacheFile != null && cacheFile.exists()) {
						in = new FileInputStream(cacheFile);
					} else {
						in = new BaseImageDownloader(activity).getStream(activity.wallpaper.url, null);
					}
					if (in != null) {
						try {
							os = new FileOutputStream(file);
							try {
								IoUtils.copyStream(in, os, null);
								Snackbar.make(activity.getWindow().findViewById(android.R.id.content),
										activity.getString(R.string.wallpaper_toast_saved) + file.toString(), Snackbar.LENGTH_LONG).show();
							} finally {
								// Both streams are closed, innermost first, even when the copy throws.
								os.close();
							}
						} finally {
							in.close();
						}
					}
				} catch (final IOException | NullPointerException e) {
					// NullPointerException is caught too, so a missing url or wallpaper is logged instead
					// of crashing.
					e.printStackTrace();
					Crashlytics.getInstance().core.logException(e);
				}

				// Lets the media scanner pick up the saved file
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					// The scan request is sent even when saving failed. Up to API 18 MEDIA_MOUNTED
					// triggers the rescan; from KitKat apps may not send it, so the saved file's scan is
					// requested there.
					activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
							Uri.parse("file://" + activity.wallpaperDir.toString())));
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
							Uri.parse("file://" + file.toString())));
				}
			}
		});
	}
}

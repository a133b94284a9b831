/*
 * Reacts to the full-screen wallpaper's image load. When loading starts and the image is not in
 * the disk cache, it raises the activity's pending flag and shows a download dialog whose cancel
 * button aborts the load; failure or completion dismisses that dialog and clears the flag. On
 * completion it keeps the original bitmap and starts palette extraction to tint the three buttons.
 * It then picks a target size from the screen size name and density bucket, stores the scaled
 * bitmap and that size on the activity, and fades the photo view in.
 */
package dratavan.custom.theme.live;

import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

import dratavan.custom.theme.live.util.ScreenUtils;

final class WallpaperImageLoadListener extends SimpleImageLoadingListener {
	final WallpaperFullActivity activity;
	/**
	 * Held so DownloadDialogCancelCallback can cancel the display task on photoView.
	 */
	final ImageLoader imageLoader;
	/**
	 * The three buttons PaletteColorListener recolors once loading completes.
	 */
	final FloatingActionButton fabOne;
	final FloatingActionButton fabTwo;
	final FloatingActionButton fabThree;

	WallpaperImageLoadListener(final WallpaperFullActivity fullActivity,
	                           final ImageLoader l, final FloatingActionButton one,
	                           final FloatingActionButton two,
	                           final FloatingActionButton three) {
		activity = fullActivity;
		imageLoader = l;
		fabOne = one;
		fabTwo = two;
		fabThree = three;
	}

	@Override
	public final void onLoadingStarted(final String imageUri, final View view) {
		// A null result or a file that no longer exists both count as not cached.
		final File file = ImageLoader.getInstance().getDiskCache().get(imageUri);
		boolean cached = file != null && file.exists();

		// Only show the download dialog when the image is not cached yet
		if (!cached) {
			// pending tells DownloadProgressListener and the completion and failure callbacks
			// that loadingDialog exists and must be dismissed.
			activity.pending = true;

			// cancelable(false) stops back presses and outside taps from closing it, so the
			// negative button, handled by DownloadDialogCancelCallback, is the user's way to stop
			// the download.
			activity.loadingDialog = new MaterialDialog.Builder(activity)
					.title(R.string.wallpaper_dialog_downloading).negativeText(R.string.cancel)
					.customView(R.layout.dialog_loading_full, false).callback(new DownloadDialogCancelCallback(this))
					.cancelable(false).theme(activity.getDialogTheme()).build();
			// The bar starts at 0 before the dialog is shown; DownloadProgressListener fills it in
			// as bytes arrive.
			final ProgressBar progressBar = ((ProgressBar) activity.loadingDialog.getCustomView().findViewById(R.id.progressHorizontal));
			progressBar.setProgress(0);
			activity.loadingDialog.show();
		}
	}

	@Override
	public final void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
		// The download dialog goes as on completion, and the failure is shown instead.
		if (activity.pending) {
			activity.loadingDialog.dismiss();
			activity.pending = false;
		}
		// The error Snackbar shows whether or not a download dialog was up.
		Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.wallpaper_download_error), Snackbar.LENGTH_LONG).show();
	}

	@Override
	public final void onLoadingComplete(final String imageUri, final View v, final Bitmap bitmap) {
		// pending guards the dismiss because no dialog was built for a cached image.
		if (activity.pending) {
			activity.loadingDialog.dismiss();
			activity.pending = false;
		}

		// Palette extraction runs in the background and calls PaletteColorListener when done, so
		// the button colors can change after this method returns.
		Palette.generateAsync(bitmap, new PaletteColorListener(this));
		// Eight integer resources define four target sizes, small, medium, large and max, each as
		// a width and a height.
		final int maxWidth = activity.getResources().getInteger(R.integer.wall_max_width);
		final int maxHeight = activity.getResources().getInteger(R.integer.wall_max_height);
		final int largeWidth = activity.getResources().getInteger(R.integer.wall_large_width);
		final int largeHeight = activity.getResources().getInteger(R.integer.wall_large_height);
		final int mediumWidth = activity.getResources().getInteger(R.integer.wall_medium_width);
		final int mediumHeight = activity.getResources().getInteger(R.integer.wall_medium_height);
		final int smallWidth = activity.getResources().getInteger(R.integer.wall_small_width);
		final int smallHeight = activity.getResources().getInteger(R.integer.wall_small_height);
		// originalBitmap keeps the unscaled image, while bitmap gets the screen-sized one;
		// ApplyWallpaperTask later saves bitmap and uses displayWidth and displayHeight for the
		// crop.
		activity.originalBitmap = bitmap;
		// Branches are tested in order and the first match wins; for example, normal with xhdpi
		// picks the medium size, and normal with xxxhdpi keeps the original at the max size.
		if (ScreenUtils.getScreenSizeName(activity).equalsIgnoreCase("small")
				&& (ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("hdpi")
				|| ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("mdpi"))) {
			activity.displayHeight = smallHeight;
			activity.displayWidth = smallWidth;
			// The scaled bitmap and the stored display size use the same width and height pair, so
			// the saved file and the crop frame match.
			activity.bitmap = WallpaperFullActivity.scaleCenterCrop(activity.originalBitmap, smallWidth, smallHeight);
		} else if (ScreenUtils.getScreenSizeName(activity).equalsIgnoreCase("normal")
				&& (ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("hdpi")
				|| ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("mdpi"))) {
			// Normal screens at hdpi or mdpi share the small size with small screens.
			activity.displayHeight = smallHeight;
			activity.displayWidth = smallWidth;
			activity.bitmap = WallpaperFullActivity.scaleCenterCrop(activity.originalBitmap, smallWidth, smallHeight);
		} else if (ScreenUtils.getScreenSizeName(activity).equalsIgnoreCase("normal")
				&& ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("xhdpi")) {
			activity.displayHeight = mediumHeight;
			activity.displayWidth = mediumWidth;
			activity.bitmap = WallpaperFullActivity.scaleCenterCrop(activity.originalBitmap, mediumWidth, mediumHeight);
		} else if (ScreenUtils.getScreenSizeName(activity).equalsIgnoreCase("normal")
				&& ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("xxhdpi")) {
			activity.displayHeight = largeHeight;
			activity.displayWidth = largeWidth;
			activity.bitmap = WallpaperFullActivity.scaleCenterCrop(activity.originalBitmap, largeWidth, largeHeight);
		} else if (ScreenUtils.getScreenSizeName(activity).equalsIgnoreCase("normal")
				&& ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("xxxhdpi")) {
			activity.displayHeight = maxHeight;
			activity.displayWidth = maxWidth;
			// No scaling here: bitmap is the original itself, while the display size is the max
			// pair, which need not equal the original's own pixel size.
			activity.bitmap = activity.originalBitmap;
		} else if (ScreenUtils.getScreenSizeName(activity).equalsIgnoreCase("large")
				&& ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("hdpi")) {
			activity.displayHeight = mediumHeight;
			activity.displayWidth = mediumWidth;
			activity.bitmap = WallpaperFullActivity.scaleCenterCrop(activity.originalBitmap, mediumWidth, mediumHeight);
		} else if (ScreenUtils.getScreenSizeName(activity).equalsIgnoreCase("large")
				&& (ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("xxhdpi")
				|| ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("xhdpi"))) {
			// Large with xxhdpi matches this branch first and gets the large size, so the next
			// branch is reached for large screens only at xxxhdpi.
			activity.displayHeight = largeHeight;
			activity.displayWidth = largeWidth;
			activity.bitmap = WallpaperFullActivity.scaleCenterCrop(activity.originalBitmap, largeWidth, largeHeight);
		} else if (ScreenUtils.getScreenSizeName(activity).equalsIgnoreCase("large")
				&& (ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("xxxhdpi")
				|| ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("xxhdpi"))) {
			activity.displayHeight = maxHeight;
			activity.displayWidth = maxWidth;
			activity.bitmap = activity.originalBitmap;
		} else if (ScreenUtils.getScreenSizeName(activity).equalsIgnoreCase("xlarge")
				&& ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("hdpi")) {
			activity.displayHeight = mediumHeight;
			activity.displayWidth = mediumWidth;
			activity.bitmap = WallpaperFullActivity.scaleCenterCrop(activity.originalBitmap, mediumWidth, mediumHeight);
		} else if (ScreenUtils.getScreenSizeName(activity).equalsIgnoreCase("xlarge")
				&& (ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("xxhdpi")
				|| ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("xhdpi"))) {
			// As for large screens, xlarge with xxhdpi stops here, and the next branch is reached
			// only at xxxhdpi.
			activity.displayHeight = largeHeight;
			activity.displayWidth = largeWidth;
			activity.bitmap = WallpaperFullActivity.scaleCenterCrop(activity.originalBitmap, largeWidth, largeHeight);
		} else if (ScreenUtils.getScreenSizeName(activity).equalsIgnoreCase("xlarge")
				&& (ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("xxxhdpi")
				|| ScreenUtils.getDensityBucket(activity).equalsIgnoreCase("xxhdpi"))) {
			activity.displayHeight = maxHeight;
			activity.displayWidth = maxWidth;
			activity.bitmap = activity.originalBitmap;
		} else {
			// Every other combination, such as small with xhdpi, large with mdpi or an
			// unrecognised size name, keeps the original at the max size.
			activity.displayHeight = maxHeight;
			activity.displayWidth = maxWidth;
			activity.bitmap = activity.originalBitmap;
		}

		// The fade-in lasts 500 ms and plays on photoView once the sizes above are set.
		final YoYo.AnimationComposer animationBuilder = YoYo.with(Techniques.FadeIn);
		animationBuilder.duration(500L);
		animationBuilder.playOn(activity.photoView);
	}
}

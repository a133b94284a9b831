/*
 * Tints all three floating action buttons with the vibrant color of the palette generated from the
 * loaded wallpaper; when no vibrant swatch is found, the buttons keep their color.
 */
package dratavan.custom.theme.live;

import android.support.v7.graphics.Palette;

final class PaletteColorListener implements Palette.PaletteAsyncListener {
	final WallpaperImageLoadListener host;

	PaletteColorListener(final WallpaperImageLoadListener host) {
		this.host = host;
	}

	@Override
	public final void onGenerated(final Palette palette) {
		final Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
		if (vibrantSwatch != null) {
			host.fabOne.setColorNormal(vibrantSwatch.getRgb());
			host.fabTwo.setColorNormal(vibrantSwatch.getRgb());
			host.fabThree.setColorNormal(vibrantSwatch.getRgb());
		}
	}
}

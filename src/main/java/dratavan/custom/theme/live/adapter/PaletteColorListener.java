package dratavan.custom.theme.live.adapter;

import android.support.v7.graphics.Palette;

/**
 * Receives the palette computed in the background and tints the card's bottom bar.
 */
final class PaletteColorListener implements Palette.PaletteAsyncListener {

    /**
     * Reference to card holder
     */
    final WallpaperThumbnailListener holder;

    /**
     * Constructor
     * @param cardHolder The card UI view holder
     */
    PaletteColorListener(WallpaperThumbnailListener cardHolder) {
        holder = cardHolder;
    }

    /**
     * Got the vibrant color, repaint the card
     *
     * @param palette The color palette
     */
    @Override
    public final void onGenerated(Palette palette) {

        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
        // Images with no vibrant colour leave the bar's existing colour unchanged.
        if (vibrantSwatch != null) {
            holder.viewHolder.bar.setBackgroundColor(vibrantSwatch.getRgb());
        }
    }
}

/*
 * Holds the views of one wallpaper card, found once by id when the holder is created. The bar is
 * kept as a plain View because only its background color is changed, as PaletteColorListener does
 * with a palette's vibrant color.
 */
package dratavan.custom.theme.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import dratavan.custom.theme.live.R;

public final class WallpaperViewHolder
        extends RecyclerView.ViewHolder {

    /**
     * Wallpaper image
     */
    ImageView image;
    /**
     * Apply button
     */
    ImageView applyButton;
    /**
     * Bottom bar
     */
    View bar;
    /**
     * Card holder title
     */
    TextView title;
    /**
     * Loading card image
     */
    ProgressBar progress;

    /**
     * Constructor
     *
     * @param itemView Card UI view
     */
    public WallpaperViewHolder(View itemView) {
        super(itemView);

        image = (ImageView) itemView
                .findViewById(R.id.wall_image);

        applyButton = (ImageView) itemView
                .findViewById(R.id.apply);
        title = (TextView) itemView.findViewById(R.id.wall_title);
        bar = itemView.findViewById(R.id.wall_bar);

        // This progress bar belongs to the card itself, unlike the activity-wide spinner that the
        // fragments look up.
        progress = (ProgressBar) itemView.findViewById(R.id.progress);
    }
}

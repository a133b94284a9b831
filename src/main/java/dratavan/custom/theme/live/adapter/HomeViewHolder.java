/*
 * Holds the views of one home card, found once by id when the holder is created, so HomeAdapter
 * can rebind them without searching the layout again.
 */
package dratavan.custom.theme.live.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dratavan.custom.theme.live.R;

public final class HomeViewHolder
        extends RecyclerView.ViewHolder {

    /**
     * These fields are package-private so HomeAdapter can set them directly. Each is null if the
     * inflated layout has no view with the matching id.
     */
    CardView card;
    RelativeLayout header;
    ImageView image;
    TextView title;
    TextView smallTitle;
    ImageView button;

    /**
     * Constructor
     *
     * @param itemView Card UI view
     */
    public HomeViewHolder(View itemView) {
        super(itemView);

        title = (TextView) itemView
                .findViewById(R.id.txtTitle);
        smallTitle = (TextView) itemView
                .findViewById(R.id.txtSmallTitle);
        card = (CardView) itemView
                .findViewById(R.id.cardview);

        header = (RelativeLayout) itemView
                .findViewById(R.id.card_header);

        image = (ImageView) itemView
                .findViewById(R.id.imageView);

        button = (ImageView) itemView
                .findViewById(R.id.button);
            }
}

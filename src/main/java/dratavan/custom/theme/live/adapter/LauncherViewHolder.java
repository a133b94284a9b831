/*
 * Caches a launcher card's title, card, icon, apply button and header views, found by id once when
 * the card is inflated.
 */
package dratavan.custom.theme.live.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dratavan.custom.theme.live.R;

public final class LauncherViewHolder extends RecyclerView.ViewHolder {

    TextView title;
    CardView card;
    ImageView icon;
    ImageView apply;
    View header;

    public LauncherViewHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.launcher_title);
        this.card = (CardView) view.findViewById(R.id.cardview1);
        this.icon = (ImageView) view.findViewById(R.id.launcher_icon);
        this.apply = (ImageView) view.findViewById(R.id.apply);
        // The cast requires card_header to be a RelativeLayout, though it is stored as a plain
        // View.
        this.header = (RelativeLayout) view.findViewById(R.id.card_header);
    }
}

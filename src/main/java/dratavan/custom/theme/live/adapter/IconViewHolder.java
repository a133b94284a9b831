/*
 * Holds a grid cell's view and caches its icon ImageView, found once when the cell is created, for
 * reuse on each bind.
 */
package dratavan.custom.theme.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import dratavan.custom.theme.live.R;

public final class IconViewHolder extends RecyclerView.ViewHolder {

    ImageView icon;

    public IconViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.launcher_icon);
    }
}

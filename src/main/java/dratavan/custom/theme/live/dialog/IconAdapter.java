/*
 * Adapts a list of drawable resource IDs to a grid. Each position shows one ImageView with the
 * resource at that index, and the item ID is just the position. Views handed back by the grid are
 * reused, so a new ImageView is built only when none is offered.
 */
package dratavan.custom.theme.live.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public final class IconAdapter extends BaseAdapter {

    private ArrayList icons;
    private Context context;

    public IconAdapter(Context c, ArrayList icons) {
        context = c;
        this.icons = icons;
    }

    @Override
    public final int getCount() {
        return icons.size();
    }

    @Override
    public final Object getItem(int position) {
        return icons.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setPadding(10, 10, 10, 10);
        } else imageView = (ImageView) convertView;
        // Each element must be an Integer, because the cast unboxes it and any other type throws
        // ClassCastException.
        imageView.setImageResource((int) icons.get(position));
        return imageView;
    }
}

/*
 * Feeds a RecyclerView grid from the IconItem entries that callers put in the public items list.
 * Each bind sets the cell's drawable and sizes it in dp by screen density bucket. It forwards taps
 * to the optional CardClickListener. It plays a bounce-in animation the first time a position
 * further down than any before it is shown.
 */
package dratavan.custom.theme.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import dratavan.custom.theme.live.R;
import dratavan.custom.theme.live.util.DpConverter;
import dratavan.custom.theme.live.util.ScreenUtils;

public final class IconGridAdapter extends RecyclerView.Adapter<IconViewHolder> {

    private int height;
    /**
     * Highest position animated so far; it starts at -1 so position 0 animates on its first bind.
     */
    private int lastAnimatedPosition = -1;
    private int width;
    Context context;
    /**
     * Untyped list of IconItem objects, cast back by position on each bind.
     */
    public final ArrayList items;
    public CardClickListener listener;

    @Override
    public final void onBindViewHolder(IconViewHolder viewHolder, final int position) {

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) listener.onCardClick(position);
            }
        });

        viewHolder.icon.setImageResource(((IconItem)
                items.get(position)).iconRes);

        // Sizes default to 96 dp; xhdpi and hdpi shrink to 72, and any other bucket keeps 96. For
        // example, on an hdpi screen the cell becomes 72 by 72 dp before DpConverter turns it into
        // pixels.
        height = 96;
        width = 96;

        switch (ScreenUtils.getDensityBucket(context)) {
            case "xxhdpi":
                height = 96;
                width = 96;
                break;
            case "xhdpi":
                height = 72;
                width = 72;
                break;
            case "hdpi":
                height = 72;
                width = 72;
                break;
            default:
                break;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DpConverter.dpToPx(context, width),
                DpConverter.dpToPx(context, height));
        viewHolder.icon.setLayoutParams(params);

        ImageView imgView = viewHolder.icon;

        // Scrolling back up never replays the animation, since earlier positions are not greater
        // than the stored maximum.
        if (position > lastAnimatedPosition) {
            YoYo.AnimationComposer animator = YoYo.with(Techniques.BounceInUp);
            animator.duration(1000);
            animator.playOn(imgView);
            this.lastAnimatedPosition = position;
        }
    }

    @Override
    public final IconViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new IconViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_icons_list_item, null));
    }

    public IconGridAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}

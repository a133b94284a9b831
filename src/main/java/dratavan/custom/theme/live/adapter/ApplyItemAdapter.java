package dratavan.custom.theme.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import dratavan.custom.theme.live.R;
import dratavan.custom.theme.live.util.ThemeAttributes;

/**
 * Card list of TextItem entries. Callers fill items directly, and each card animates in the first
 * time its position is bound.
 */
public final class ApplyItemAdapter
        extends RecyclerView.Adapter {

    /**
     * Listener when a card view is clicked
     */
    public CardClickListener listener;

    /**
     * The text items to show
     */
    public final ArrayList items;

    /**
     * Context
     */
    Context context;

    /**
     * Animation tracker
     */
    private int lastAnimatedPosition = -1;

    /**
     * Constructor
     *
     * @param _context Context
     */
    public ApplyItemAdapter(final Context _context) {
        context = _context;
        items = new ArrayList();
    }

    /**
     * Gets view holder type layout view
     */
    @Override
    public final RecyclerView.ViewHolder
    onCreateViewHolder(final ViewGroup viewGroup,
                       final int i) {

        // create a new view
        View rowView =
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.activity_apply_item,
                                null);

        TextItemViewHolder viewHolder =
                new TextItemViewHolder(rowView);
        return viewHolder;
    }

    /**
     * Bind data to the view for the next item
     */
    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder1,
            final int i) {

        TextItemViewHolder viewHolder =
                (TextItemViewHolder) viewHolder1;

        // Set a click listener for this card
        viewHolder.itemView
                .setOnClickListener(
                        new ApplyItemClickListener(this, i));

        // Resolved from the current theme on every bind, so a theme change shows once cards are
        // rebound.
        viewHolder.row.setBackgroundColor(
                ThemeAttributes.resolveThemeAttribute(context, R.attr.app_card_background)
        );

        // A non-TextItem element fails this cast at bind time.
        viewHolder.title.setText(((TextItem) items.get(i)).title);
        viewHolder.content.setText((((TextItem) items.get(i)).content));

        //If the current view is not animated
        LinearLayout row = viewHolder.row;
        // Scrolling back never replays the animation: only positions past the furthest one already
        // animated qualify.
        if (i > lastAnimatedPosition) {
            //Create an animator that applies a BounceInUp animation
            final YoYo.AnimationComposer animator =
                    YoYo.with(Techniques.BounceInUp);
            animator.duration(1000);
            animator.playOn(row);
            //Store the current position in lastAnimatedPosition
            lastAnimatedPosition = i;
        }
    }

    /**
     * Get instance count
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }
}

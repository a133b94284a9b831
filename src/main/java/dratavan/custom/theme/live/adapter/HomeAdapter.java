/*
 * Feeds a RecyclerView of home cards from a list of HomeItem objects. onCreateViewHolder inflates
 * one card layout per holder, and onBindViewHolder fills it in one of two ways: header items get a
 * small title over a hidden image, and regular items get a large title over a banner image. Each
 * bound card gets a HomeItemClickListener that reports its position to the public listener field.
 * lastAnimatedPosition is shared across binds, so each card plays its entrance animation only the
 * first time it is reached.
 */
package dratavan.custom.theme.live.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import dratavan.custom.theme.live.R;
import dratavan.custom.theme.live.util.DpConverter;
import dratavan.custom.theme.live.util.LauncherThemeApplier;
import dratavan.custom.theme.live.util.ThemeAttributes;

public final class HomeAdapter
        extends RecyclerView.Adapter {

    /**
     * Listener when a card view is clicked
     */
    public CardClickListener listener;

    /**
     * The home items to show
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
    public HomeAdapter(final Context _context) {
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
                        .inflate(R.layout.fragment_home_list_item,
                                null);

        HomeViewHolder viewHolder =
                new HomeViewHolder(rowView);
        return viewHolder;
    }

    /**
     * Bind data to the view for the next card
     */
    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder,
            final int i) {

        // The cast holds because onCreateViewHolder creates a HomeViewHolder for every view type.
        HomeViewHolder cardViewHolder =
                (HomeViewHolder) viewHolder;

        // Set a click listener for this card
        cardViewHolder.itemView
                .setOnClickListener(
                        new HomeItemClickListener(this, i));


        //Set card color
        cardViewHolder.card.setCardBackgroundColor(
                ThemeAttributes.resolveThemeAttribute(context, R.attr.app_card_background)
        );

        // On API level 19 and below the card corners are made square.
        if (Build.VERSION.SDK_INT <= 19) {
            cardViewHolder.card.setRadius(0);
        }


        // Holders are recycled, so each branch sets the visibility of both title and smallTitle.
        // Without this, a card reused from the other kind would keep the wrong title showing. The
        // two-argument HomeItem constructor sets header to true and the three-argument one sets it
        // to false.
        if (((HomeItem) items.get(i)).header) {
            //This is a header

            cardViewHolder.header.setBackgroundColor(
                    context.getResources().getColor(R.color.home_card_header)
            );

            // The image keeps a 40dp height while invisible, so it still reserves that space in a
            // header card.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DpConverter.dpToPx(context, 40));
            cardViewHolder.image.setLayoutParams(imageParams);
            cardViewHolder.image.setVisibility(View.INVISIBLE);
            cardViewHolder.smallTitle.setVisibility(View.VISIBLE);
            cardViewHolder.smallTitle.setText(((HomeItem) items.get(i)).title);
            cardViewHolder.title.setVisibility(View.GONE);

            cardViewHolder.button.setImageResource(((HomeItem) items.get(i)).iconRes);
        } else {
            //Regular view

            cardViewHolder.smallTitle.setVisibility(View.GONE);
            cardViewHolder.title.setVisibility(View.VISIBLE);

            cardViewHolder.title.setText(((HomeItem) items.get(i)).title);
            cardViewHolder.image.setImageResource(((HomeItem) items.get(i)).imageRes);
            // The banner height is an integer resource passed to DpConverter.dpToPx. Visibility,
            // padding and scale type are set on every regular bind, so a recycled holder gets them
            // back.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DpConverter.dpToPx(context, context.getResources().getInteger(R.integer.banner_size_card_home)));
            cardViewHolder.image.setVisibility(View.VISIBLE);
            cardViewHolder.image.setLayoutParams(imageParams);
            cardViewHolder.image.setPadding(0, 0, 0, 0);
            cardViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            cardViewHolder.button.setImageResource(((HomeItem) items.get(i)).iconRes);
        }

        // Only the card whose title text matches home_small_title1 gets this override, so that
        // card is found by its title string, not by its position. It replaces the icon and small
        // title set above, depending on whether LauncherThemeApplier reports the checked package
        // as installed.
        if (((HomeItem) items.get(i)).title.equals(context.getString(R.string.home_small_title1))) {
            if (LauncherThemeApplier.getInstallStatus(context, "net.nurik.roman.muzei")
                    .equals(context.getString(R.string.installed))) {
                //muzei installed
                cardViewHolder.button.setImageResource(R.drawable.app_ic_card_settings_light);
                cardViewHolder.smallTitle.setText("Muzei Settings");

            } else {
                //Muzei not installed
                cardViewHolder.button.setImageResource(R.drawable.app_ic_card_play_download_light);
                cardViewHolder.smallTitle.setText("Download Muzei");

            }
        }

        //Set card button icon color for theme
        cardViewHolder.button.setColorFilter(
                ThemeAttributes.resolveThemeAttribute(context, R.attr.app_card_icon)
        );

        //If the current view is not animated

        CardView card = cardViewHolder.card;
        // lastAnimatedPosition only grows, so a position animates only if it lies beyond every
        // position animated before it. Binding 0, 1 and 2 animates each of them. After scrolling
        // down to 10 and back up, position 3 is not greater than 10 and shows without animation.
        if (i > lastAnimatedPosition) {

            //Create an animator that applies a BounceInUp animation
            final YoYo.AnimationComposer animator =
                    YoYo.with(Techniques.BounceInUp);
            animator.duration(1000);
            animator.playOn(card);
            //Store the current position in lastAnimatedPosition
            lastAnimatedPosition = i;
        }
    }

    /**
     * Get instance count
     */
    @Override
    public final int getItemCount() {
        // Header and regular items are counted alike.
        return items.size();
    }
}

/*
 * Shows a list of launchers as cards. Each card is bound from a LauncherItem's title, icon
 * resource and showApply flag, held in the public items list. Binding tints the card from the
 * current theme, flattens its corners on older platform levels, and colors the header and title by
 * matching the title against the launcher name strings. A visible apply button hands the title to
 * LauncherThemeApplier.applyIconPack, while taps on the card itself go to the optional
 * CardClickListener. A position further down than any animated before gets a one-second bounce-in.
 */
package dratavan.custom.theme.live.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import dratavan.custom.theme.live.R;
import dratavan.custom.theme.live.util.LauncherThemeApplier;
import dratavan.custom.theme.live.util.ThemeAttributes;

public final class LauncherAdapter extends RecyclerView.Adapter<LauncherViewHolder> {

    /**
     * Highest position that has played the bounce-in; -1 lets position 0 animate on its first
     * bind.
     */
    private int lastAnimatedPosition = -1;
    Context context;
    /**
     * Untyped list of LauncherItem objects; each bind casts the entry at the position, so any
     * other type stored here fails with ClassCastException.
     */
    public final ArrayList items;
    public CardClickListener listener;

    @Override
    public final void onBindViewHolder(LauncherViewHolder lchView, final int position) {

        // Reports the position given to this bind; each rebind of a recycled view replaces the old
        // listener with a new one.
        lchView.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) listener.onCardClick(position);
            }
        });

        // The card color is read from the app_card_background theme attribute on every bind, so it
        // follows whatever theme the context carries.
        lchView.card.setCardBackgroundColor(ThemeAttributes.resolveThemeAttribute(this.context, R.attr.app_card_background));

        // API level 19 and below get square corners; later levels keep the card's existing radius.
        if (Build.VERSION.SDK_INT <= 19)
            lchView.card.setRadius(0.0f);

        lchView.title.setText(((LauncherItem)
                items.get(position)).title);

        lchView.icon.setImageResource(((LauncherItem)
                items.get(position)).iconRes);

        // These Resources serve every color lookup in the title branch below.
        Resources res = this.context.getResources();

        // showApply controls the apply icon; INVISIBLE rather than GONE keeps the icon's space in
        // the layout when it is hidden.
        if (((LauncherItem)
                items.get(position)).showApply) {
            lchView.apply.setVisibility(View.VISIBLE);

            lchView.apply.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View v) {
                    // Passes the context and the item's title, the only per-item value the applier
                    // receives.
                    LauncherThemeApplier.applyIconPack(context,
                            ((LauncherItem) items.get
                                    (position)).title);
                }
            });
        } else {
            lchView.apply.setVisibility(View.INVISIBLE);
        }

        // Compares the title with the launcher-name strings in order and paints both the header
        // background and the title text with that launcher's color; the first match wins. For
        // example, a title equal to the launcher_nova string gets R.color.Nova on both. The pro
        // entries reuse a base color: lucidpro uses Lucid, ninepro uses Nine and smartpro uses
        // Smart. When no name matches, header and title keep whatever colors they already had.
        if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_action))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Action));
            lchView.title.setTextColor(res.getColor(R.color.Action));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_adw))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.ADW));
            lchView.title.setTextColor(res.getColor(R.color.ADW));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_adwex))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.ADWEX));
            lchView.title.setTextColor(res.getColor(R.color.ADWEX));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_apex))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Apex));
            lchView.title.setTextColor(res.getColor(R.color.Apex));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_atom))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Atom));
            lchView.title.setTextColor(res.getColor(R.color.Atom));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_aviate))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Aviate));
            lchView.title.setTextColor(res.getColor(R.color.Aviate));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_cm12))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.CM12));
            lchView.title.setTextColor(res.getColor(R.color.CM12));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_go))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.GO));
            lchView.title.setTextColor(res.getColor(R.color.GO));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_inspire))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Inspire));
            lchView.title.setTextColor(res.getColor(R.color.Inspire));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_kk))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.KK));
            lchView.title.setTextColor(res.getColor(R.color.KK));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_lucid))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Lucid));
            lchView.title.setTextColor(res.getColor(R.color.Lucid));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_lucidpro))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Lucid));
            lchView.title.setTextColor(res.getColor(R.color.Lucid));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_next))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Next));
            lchView.title.setTextColor(res.getColor(R.color.Next));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_nine))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Nine));
            lchView.title.setTextColor(res.getColor(R.color.Nine));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_ninepro))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Nine));
            lchView.title.setTextColor(res.getColor(R.color.Nine));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_nova))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Nova));
            lchView.title.setTextColor(res.getColor(R.color.Nova));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_solo))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Solo));
            lchView.title.setTextColor(res.getColor(R.color.Solo));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_smart))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Smart));
            lchView.title.setTextColor(res.getColor(R.color.Smart));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_smartpro))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Smart));
            lchView.title.setTextColor(res.getColor(R.color.Smart));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_themer))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Themer));
            lchView.title.setTextColor(res.getColor(R.color.Themer));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_tsf))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.TSF));
            lchView.title.setTextColor(res.getColor(R.color.TSF));
        } else if (((LauncherItem)
                items.get(position)).title.equals(this.context.getString(R.string.launcher_unicon))) {
            lchView.header.setBackgroundColor(res.getColor(R.color.Unicon));
            lchView.title.setTextColor(res.getColor(R.color.Unicon));
        }

        CardView cardView = lchView.card;

        // Only positions beyond the stored maximum animate, so scrolling back up shows cards
        // without replaying the bounce; nothing here lowers the maximum when items change.
        if (position > lastAnimatedPosition) {
            YoYo.AnimationComposer animator = YoYo.with(Techniques.BounceInUp);
            animator.duration(1000);
            animator.playOn(cardView);
            this.lastAnimatedPosition = position;
        }
    }

    @Override
    public final LauncherViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Each new card comes from fragment_launcher_list_item, and LauncherViewHolder caches its
        // child views for reuse.
        return new LauncherViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_launcher_list_item, null));
    }

    public LauncherAdapter(Context context) {
        this.context = context;
        // Starts empty; callers add LauncherItem entries and must notify the adapter of the change
        // themselves.
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}

/*
 * Forwards a tap on a HomeAdapter card to the adapter's CardClickListener, with the position fixed
 * when binding created this listener.
 */
package dratavan.custom.theme.live.adapter;

import android.view.View;

final class HomeItemClickListener implements View.OnClickListener {

    /**
     * Reference to parent control
     */
    final HomeAdapter adapter;

    /**
     * Clicked position
     */
    final int position;

    /**
     * Constructor
     */
    HomeItemClickListener(HomeAdapter homeAdapter, int i) {
        adapter = homeAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set, the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.onCardClick(position);
        }
    }
}

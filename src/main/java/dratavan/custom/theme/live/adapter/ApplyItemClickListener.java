/*
 * Forwards a tap on an ApplyItemAdapter row to the adapter's CardClickListener, with the position
 * fixed when binding created this listener.
 */
package dratavan.custom.theme.live.adapter;

import android.view.View;

final class ApplyItemClickListener implements View.OnClickListener {

    /**
     * Reference to parent control
     */
    final ApplyItemAdapter adapter;

    /**
     * Clicked position
     */
    final int position;

    /**
     * Constructor
     */
    ApplyItemClickListener(ApplyItemAdapter applyItemAdapter, int i) {
        adapter = applyItemAdapter;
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

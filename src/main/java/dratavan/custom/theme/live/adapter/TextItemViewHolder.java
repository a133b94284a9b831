/*
 * Holds the title, content and row views of one text item, found once by id so ApplyItemAdapter
 * can set text and background on every bind.
 */
package dratavan.custom.theme.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dratavan.custom.theme.live.R;

public final class TextItemViewHolder
        extends RecyclerView.ViewHolder {

    /**
     * Item title
     */
    TextView title;
    TextView content;

    LinearLayout row;

    /**
     * Constructor
     *
     * @param itemView Card UI view
     */
    public TextItemViewHolder(View itemView) {
        super(itemView);

        title = (TextView) itemView
                .findViewById(R.id.txtTitle);
        content = (TextView) itemView
                .findViewById(R.id.txtContent);

        // ApplyItemAdapter colors and animates this row.
        row = (LinearLayout) itemView
                .findViewById(R.id.rowView);
            }
}

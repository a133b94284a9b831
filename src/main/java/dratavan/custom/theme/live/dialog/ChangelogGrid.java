/*
 * A GridView that, when its layout height is WRAP_CONTENT, measures itself with an AT_MOST height
 * spec large enough for every row, so it reports the height of all its rows. Any other height spec
 * goes to GridView unchanged, and the constructors only forward to GridView.
 */
package dratavan.custom.theme.live.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ChangelogGrid extends GridView {

    public ChangelogGrid(Context context) {
        super(context);
    }

    public ChangelogGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangelogGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout params must already be set, as they are after inflation into a parent, or
        // this read fails.
        boolean expandable = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;

        if (expandable) {
            // Largest size a measure spec can hold, so the grid is measured with all its rows
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

// Stand-in for RecyclerViewHeader (not served by any registry here): a view that sits above a
// RecyclerView's first row and moves with the list as it scrolls.
package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class RecyclerViewHeader extends LinearLayout {
    public RecyclerView recycler;
    public boolean reversed;
    public boolean attached;

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the header at the list's start edge: its top, or its bottom when reversed.
     */
    public void setupAlignment(RecyclerView list) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = reversed ? Gravity.BOTTOM : Gravity.TOP;
        setLayoutParams(params);
    }

    /**
     * Makes room for the header before the first row and moves it with the list's scroll.
     */
    public void setupHeader(RecyclerView list) {
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutManager manager = parent.getLayoutManager();
                int position = parent.getChildAdapterPosition(view);
                boolean firstRow = manager instanceof GridLayoutManager
                        ? position >= 0 && ((GridLayoutManager) manager).getSpanSizeLookup()
                        .getSpanGroupIndex(position, ((GridLayoutManager) manager).getSpanCount()) == 0
                        : position == 0;
                if (attached && firstRow) {
                    if (reversed) {
                        outRect.bottom = getHeight();
                    } else {
                        outRect.top = getHeight();
                    }
                }
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int offset = recyclerView.computeVerticalScrollOffset();
                setTranslationY(reversed ? offset : -offset);
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                if (bottom - top != oldBottom - oldTop) {
                    recycler.invalidateItemDecorations();
                }
            }
        });
    }
}

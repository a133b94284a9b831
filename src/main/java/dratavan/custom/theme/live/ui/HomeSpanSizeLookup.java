/*
 * Sets each home card's width in HomeFragment's two-span grid, reading the card's header flag from
 * the fragment's cards list by adapter position.
 */
package dratavan.custom.theme.live.ui;

import android.support.v7.widget.GridLayoutManager;

import dratavan.custom.theme.live.R;
import dratavan.custom.theme.live.adapter.HomeItem;

final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{

    final HomeFragment home;

    HomeSpanSizeLookup(HomeFragment homefragment)
    {
        home = homefragment;
    }

    @Override
    public final int getSpanSize(int i)
    {
        int spanSize = 1;
        // Header items keep one span; others take column_count_card_home_small spans.
        // booleanValue() means a null header flag would throw.
        if (!((HomeItem)home.cards.get(i)).header.booleanValue())
        {
            spanSize = home.getResources().getInteger(R.integer.column_count_card_home_small);
        }
        return spanSize;
    }
}

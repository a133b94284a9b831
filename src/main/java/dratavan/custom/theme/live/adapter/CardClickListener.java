/*
 * Callback the adapters call with the adapter position of a tapped card.
 */
package dratavan.custom.theme.live.adapter;

public interface CardClickListener {
    void onCardClick(int position);
}

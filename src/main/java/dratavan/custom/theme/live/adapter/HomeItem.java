package dratavan.custom.theme.live.adapter;

/**
 * Home entry. The two-argument constructor makes a header with no image; the three-argument one
 * adds a banner image.
 */
public final class HomeItem {

    /**
     * Card title
     */
    String title;

    /**
     * Banner drawable. It stays 0 for header items, and the header branch never reads it.
     */
    int imageRes;

    int iconRes;

    /**
     * Is this a small header title?
     */
    public Boolean header;

    /**
     * Constructor
     *
     * @param _title   The card title
     */
    public HomeItem(final String _title, final int iconResInt) {
        super();
        this.title = _title;
        this.header = true;
        this.iconRes = iconResInt;
    }

    /**
     * Constructor
     *
     * @param _title   The card title
     */
    public HomeItem(final String _title, final int imageResInt, final int iconResInt) {
        super();
        this.title = _title;
        this.imageRes = imageResInt;
        this.header = false;
        this.iconRes = iconResInt;
    }
}

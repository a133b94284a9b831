package dratavan.custom.theme.live.adapter;

/**
 * Title and body text for one card.
 */
public final class TextItem {

    /**
     * Card title
     */
    String title;

    /**
     * Card body text.
     */
    String content;

    /**
     * Constructor
     *
     * @param _title   The card title
     */
    public TextItem(final String _title, final String contentStr) {
        super();
        this.title = _title;
        this.content = contentStr;
    }
}

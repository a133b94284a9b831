package dratavan.custom.theme.live.adapter;

/**
 * Two strings fixed at construction. This class exposes no accessors for them.
 */
public final class StringPair {

    /**
     * First string
     */
    private String first;
    /**
     * Second string
     */
    private String second;

    /**
     * Constructor
     *
     * @param _first  The first part of this pair
     * @param _second The second part of this pair
     */
    public StringPair(final String _first, final String _second) {
        super();
        this.first = _first;
        this.second = _second;
    }
}

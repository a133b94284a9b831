/*
 * Wraps one drawable resource id that IconGridAdapter shows in a grid cell.
 */
package dratavan.custom.theme.live.adapter;

/**
 * Icon Item
 */
public final class IconItem {

    int iconRes;

    public IconItem(int iconRes) {
        this.iconRes = iconRes;
    }
}

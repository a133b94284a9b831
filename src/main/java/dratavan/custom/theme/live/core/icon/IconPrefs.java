package dratavan.custom.theme.live.core.icon;

/**
 * Set when the icon lists change, so an open icons screen rebuilds its tabs on resume.
 */
public final class IconPrefs {
    public static boolean changed;
}

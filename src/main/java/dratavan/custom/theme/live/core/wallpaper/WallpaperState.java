package dratavan.custom.theme.live.core.wallpaper;

/**
 * Whether a wallpaper load is under way, and whether the list has been shown.
 */
public final class WallpaperState {
    public static boolean inProgress;
    public static boolean loaded;
}

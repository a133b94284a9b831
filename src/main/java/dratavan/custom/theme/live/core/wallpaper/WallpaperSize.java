package dratavan.custom.theme.live.core.wallpaper;

/**
 * The size the wallpaper being applied is cropped to.
 */
public final class WallpaperSize {
    public static int width;
    public static int height;
}

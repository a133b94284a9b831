package dratavan.custom.theme.live.core.wallpaper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A titled group of wallpapers of the manifest.
 */
public final class WallpaperGroup implements Serializable {
    public String title;
    public ArrayList<Wallpaper> wallpapers = new ArrayList<>();
}

package dratavan.custom.theme.live.core.wallpaper;

import java.io.Serializable;

/**
 * One wallpaper of the manifest: its id (the saved file's name), name, full image and thumbnail.
 */
public final class Wallpaper implements Serializable {
    public String id;
    public String name;
    public String url;
    public String thumbnailUrl;
}

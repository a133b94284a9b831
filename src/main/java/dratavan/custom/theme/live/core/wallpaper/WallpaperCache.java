package dratavan.custom.theme.live.core.wallpaper;

import java.util.ArrayList;

import dratavan.custom.theme.live.adapter.StringPair;

/**
 * The last manifest that came: its groups (null until one has), and each group's title with its
 * first wallpaper's name.
 */
public final class WallpaperCache {
    public static ArrayList<WallpaperGroup> groups;
    public static ArrayList<StringPair> pairs;
}

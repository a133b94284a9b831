/*
 * Turns the manifest JSON into WallpaperGroup and Wallpaper objects, keeping the manifest's order
 * of groups and of wallpapers within each group. It reads through the opt accessors, so a missing
 * groups array gives an empty list, a missing wallpapers array gives an empty group, and a missing
 * string field reads as an empty string.
 */
package dratavan.custom.theme.live.core.wallpaper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the wallpaper manifest: {"groups": [{"title", "wallpapers": [{"id", "name", "url",
 * "thumbnail"}]}]}.
 */
public final class WallpaperApi {

    /** The groups in manifest order, each with every wallpaper as it reads. */
    public static ArrayList<WallpaperGroup> parseGroups(JSONObject manifest) {
        ArrayList<WallpaperGroup> groups = new ArrayList<>();
        JSONArray groupArray = manifest.optJSONArray("groups");
        // The null check sits in the loop condition, so a manifest with no groups array returns an
        // empty list instead of failing.
        for (int i = 0; groupArray != null && i < groupArray.length(); i++) {
            JSONObject groupObject = groupArray.optJSONObject(i);
            JSONArray wallpaperArray = groupObject.optJSONArray("wallpapers");
            WallpaperGroup group = new WallpaperGroup();
            group.title = groupObject.optString("title");
            for (int j = 0; wallpaperArray != null && j < wallpaperArray.length(); j++) {
                JSONObject wallpaperObject = wallpaperArray.optJSONObject(j);
                Wallpaper wallpaper = new Wallpaper();
                wallpaper.id = wallpaperObject.optString("id");
                wallpaper.name = wallpaperObject.optString("name");
                wallpaper.url = wallpaperObject.optString("url");
                wallpaper.thumbnailUrl = wallpaperObject.optString("thumbnail");
                group.wallpapers.add(wallpaper);
            }
            groups.add(group);
        }
        return groups;
    }
}

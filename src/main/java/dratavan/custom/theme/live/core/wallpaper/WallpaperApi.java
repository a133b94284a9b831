package dratavan.custom.theme.live.core.wallpaper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the wallpaper manifest: {"groups": [{"title", "wallpapers": [{"id", "name", "url",
 * "thumbnail"}]}]}.
 */
public final class WallpaperApi {

    /**
     * The groups in manifest order. A wallpaper without an image url is left out, and so is a
     * group that is not an object or keeps no wallpaper, since callers show a group's first one.
     */
    public static ArrayList<WallpaperGroup> parseGroups(JSONObject manifest) {
        ArrayList<WallpaperGroup> groups = new ArrayList<>();
        JSONArray groupArray = manifest.optJSONArray("groups");
        for (int i = 0; groupArray != null && i < groupArray.length(); i++) {
            JSONObject groupObject = groupArray.optJSONObject(i);
            JSONArray wallpaperArray = groupObject == null ? null : groupObject.optJSONArray("wallpapers");
            if (wallpaperArray == null) {
                continue;
            }
            WallpaperGroup group = new WallpaperGroup();
            group.title = groupObject.optString("title");
            for (int j = 0; j < wallpaperArray.length(); j++) {
                JSONObject wallpaperObject = wallpaperArray.optJSONObject(j);
                if (wallpaperObject == null || wallpaperObject.optString("url").isEmpty()) {
                    continue;
                }
                Wallpaper wallpaper = new Wallpaper();
                wallpaper.id = wallpaperObject.optString("id");
                wallpaper.name = wallpaperObject.optString("name");
                wallpaper.url = wallpaperObject.optString("url");
                wallpaper.thumbnailUrl = wallpaperObject.optString("thumbnail", wallpaper.url);
                group.wallpapers.add(wallpaper);
            }
            if (!group.wallpapers.isEmpty()) {
                groups.add(group);
            }
        }
        return groups;
    }
}

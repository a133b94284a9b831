/*
 * Handles the JSON response of a wallpaper list request. On success it parses the groups into
 * WallpaperCache.groups and rebuilds WallpaperCache.pairs with one title and first-wallpaper name
 * per group; failures and progress reports are ignored.
 */
package dratavan.custom.theme.live;

import java.util.ArrayList;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import dratavan.custom.theme.live.adapter.StringPair;
import dratavan.custom.theme.live.core.wallpaper.WallpaperApi;
import dratavan.custom.theme.live.core.wallpaper.WallpaperCache;

final class WallpaperListHandler extends JsonHttpResponseHandler {
	@Override
	public final void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
		WallpaperCache.groups = WallpaperApi.parseGroups(response);

		// pairs is replaced, not appended to, so it lines up index for index with the groups just
		// parsed.
		WallpaperCache.pairs = new ArrayList<>();
		for (int i = 0; i < WallpaperCache.groups.size(); i++) {
			// get(0) requires each parsed group to hold at least one wallpaper; an empty group
			// makes this call fail.
			StringPair pair = new StringPair(WallpaperCache.groups.get(i).title,
					WallpaperCache.groups.get(i).wallpapers.get(0).name);
			WallpaperCache.pairs.add(pair);
		}
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers, final Throwable error, final JSONObject response) {

	}

	@Override
	public final void onProgress(final long bytesWritten, final long totalSize) {

	}
}

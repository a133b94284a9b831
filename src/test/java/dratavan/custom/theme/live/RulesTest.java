/*
 * Unit checks for small helpers: screen bucket names, center-crop scaling, the build-number
 * tracker, stored preferences and themes, and the wallpaper manifest parser. Each test calls
 * static helpers directly on the Robolectric application context. Only the theme test builds an
 * activity, because setTheme and applyAppTheme need one.
 */
package dratavan.custom.theme.live;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import dratavan.custom.theme.live.core.wallpaper.WallpaperApi;
import dratavan.custom.theme.live.core.wallpaper.WallpaperGroup;
import dratavan.custom.theme.live.util.BuildNumberTracker;
import dratavan.custom.theme.live.util.PrefsStore;
import dratavan.custom.theme.live.util.ScreenUtils;
import dratavan.custom.theme.live.util.ThemeManager;
import dratavan.custom.theme.live.util.ThemeState;

public class RulesTest extends AppTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void screenNamesFollowDensityAndSizeBuckets() {
        // setQualifiers changes the configuration that the next context call reports, so each pair
        // of asserts reads the bucket just set.
        RuntimeEnvironment.setQualifiers("large-xhdpi");
        assertEquals("xhdpi", ScreenUtils.getDensityBucket(context()));
        assertEquals("large", ScreenUtils.getScreenSizeName(context()));
        // A raw 416 dpi is between named densities and is expected to be reported as xhdpi.
        RuntimeEnvironment.setQualifiers("small-416dpi");
        assertEquals("xhdpi", ScreenUtils.getDensityBucket(context()));
        assertEquals("small", ScreenUtils.getScreenSizeName(context()));
        RuntimeEnvironment.setQualifiers("ldpi");
        assertEquals("ldpi", ScreenUtils.getDensityBucket(context()));
    }

    @Test
    public void scaleCenterCropCoversTheTargetAndCutsOnlyExtraHeight() {
        // The scale is the larger of target/width and target/height, so the image covers the
        // target: for 1000x500 into 1080x1920 that is max(1.08, 3.84) = 3.84, giving 3840x1920,
        // and the extra width is kept.
        Bitmap wide = WallpaperFullActivity.scaleCenterCrop(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888), 1080, 1920);
        assertEquals(3840, wide.getWidth());
        assertEquals(1920, wide.getHeight());
        // 1000x3000 scales by max(1.08, 0.64) = 1.08 to 1080x3240, and only the height is cut down
        // to 1920.
        Bitmap tall = WallpaperFullActivity.scaleCenterCrop(Bitmap.createBitmap(1000, 3000, Bitmap.Config.ARGB_8888), 1080, 1920);
        assertEquals(1080, tall.getWidth());
        assertEquals(1920, tall.getHeight());
        // 480x360 into 540x960 scales by max(1.125, 2.67) to 1280x960, again keeping the extra
        // width.
        Bitmap small = WallpaperFullActivity.scaleCenterCrop(Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888), 540, 960);
        assertEquals(1280, small.getWidth());
        assertEquals(960, small.getHeight());
    }

    @Test
    public void theBuildNumberIsNewOnlyOnce() {
        SharedPreferences prefs = context().getSharedPreferences("build", 0);
        // On fresh preferences the first call returns 0 and every later call returns 1, so the
        // build counts as new only once.
        assertEquals(0, BuildNumberTracker.recordBuildNumber(context(), prefs));
        assertEquals(1, BuildNumberTracker.recordBuildNumber(context(), prefs));
    }

    @Test
    public void preferencesDefaultAndThemesFollowTheStoredFlag() {
        // These are the defaults with nothing stored: two columns, no license, theme 0.
        assertEquals(2, PrefsStore.getNumberColumns(context()));
        assertEquals(false, PrefsStore.getLicenseCheck(context()));
        assertEquals(0, ThemeManager.getTheme(context()));

        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).get();
        ThemeManager.setTheme(activity, 1);
        ThemeManager.applyAppTheme(activity);
        // applyAppTheme copies the stored theme index into the static ThemeState.
        assertEquals(1, ThemeState.themeIndex);
        assertEquals(1, ThemeManager.applyThemeFlag(activity));
        // An index outside the known themes gives a flag of 0 from applyThemeFlag.
        ThemeManager.setTheme(activity, 7);
        assertEquals(0, ThemeManager.applyThemeFlag(activity));
    }

    @Test
    public void theManifestParserHandsOnEveryGroupAndWallpaperAsRead() throws JSONException {
        // The manifest holds one group with an empty list, one with no "wallpapers" key, and one
        // whose second entry has only a name.
        ArrayList<WallpaperGroup> groups = WallpaperApi.parseGroups(new JSONObject("{\"groups\": ["
                + "{\"title\": \"Empty\", \"wallpapers\": []}, {\"title\": \"None\"},"
                + "{\"title\": \"Good\", \"wallpapers\": [{\"id\": \"a\", \"name\": \"A\", \"url\": \"http://h/a.png\"}, {\"name\": \"no url\"}]}]}"));
        assertEquals(3, groups.size());
        // A missing or empty "wallpapers" array still yields its group, with an empty list.
        assertEquals(0, groups.get(0).wallpapers.size());
        assertEquals(0, groups.get(1).wallpapers.size());
        assertEquals("Good", groups.get(2).title);
        assertEquals(2, groups.get(2).wallpapers.size());
        assertEquals("http://h/a.png", groups.get(2).wallpapers.get(0).url);
        // Fields absent from an entry are read as empty strings, not null, and that entry is kept.
        assertEquals("", groups.get(2).wallpapers.get(0).thumbnailUrl);
        assertEquals("", groups.get(2).wallpapers.get(1).url);
        // An object with no "groups" key gives an empty list rather than an exception.
        assertEquals(0, WallpaperApi.parseGroups(new JSONObject()).size());
    }
}

/*
 * Checks the app's start-up from the outside: the image loader is initialized, the icons table is
 * filled, and the icon list and wallpaper manifest are loaded in the background.
 */
package dratavan.custom.theme.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;

import dratavan.custom.theme.live.core.icon.IconRepository;
import dratavan.custom.theme.live.core.wallpaper.WallpaperCache;

public class ThemeAppTest extends AppTest {

    @Test
    public void startSetsUpTheServicesAndLoadsIconsAndManifest() throws InterruptedException {
        assertTrue(ImageLoader.getInstance().isInited());
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP);
        Cursor icons = ThemeApp.getDatabase().rawQuery("SELECT * FROM icons", null);
        // The database table and the loaded icon list hold the same 12 entries.
        assertEquals(12, icons.getCount());

        // Both lists are filled asynchronously after start, so the test waits until both are
        // non-null before reading them.
        await(() -> IconRepository.icons != null && WallpaperCache.groups != null);
        assertEquals(12, IconRepository.icons.size());
        assertEquals(2, WallpaperCache.groups.size());
        assertEquals("Sky", WallpaperCache.groups.get(1).title);
        assertEquals(2, WallpaperCache.pairs.size());
    }
}

package dratavan.custom.theme.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import dratavan.custom.theme.live.core.icon.IconPackManager;
import dratavan.custom.theme.live.core.icon.IconProvider;
import dratavan.custom.theme.live.core.icon.IconRepository;
import dratavan.custom.theme.live.core.wallpaper.WallpaperCache;
import wallpaperserver.WallpaperServer;

/**
 * Base of the tests: each test gets a new ThemeApp, so the process-wide state that its onCreate
 * sets up once is cleared after each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.DeviceWallpaper.class)
public abstract class AppTest {

    /**
     * Robolectric 4.18.1's own wallpaper shadow names a class that SDK 35 lacks, so this one
     * keeps the device wallpaper instead.
     */
    @Implements(WallpaperManager.class)
    public static class DeviceWallpaper {
        static Bitmap current;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
            current = bitmap;
            return 1;
        }

        @Implementation
        protected int setStream(InputStream stream, Rect visibleCropHint, boolean allowBackup, int which) {
            current = BitmapFactory.decodeStream(stream);
            return 1;
        }
    }

    @BeforeClass
    public static void serveWallpapers() {
        try {
            WallpaperServer.start(new File("stubs/wallpaperserver/files"));
        } catch (IOException alreadyServing) {
            // An earlier test class started it.
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the main looper has due within the next millis. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, for work on real background threads. */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    @After
    public void clearProcessState() throws Exception {
        clear(AnalyticsTrackers.class, "instance");
        IconProvider.getInstance(RuntimeEnvironment.getApplication()).close();
        clear(IconProvider.class, "instance");
        DeviceWallpaper.current = null;
        ImageLoader.getInstance().destroy();
        WallpaperCache.groups = null;
        IconPackManager.enabled = false;
        IconRepository.icons = null;
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}

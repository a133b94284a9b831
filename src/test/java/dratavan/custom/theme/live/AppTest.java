package dratavan.custom.theme.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dratavan.custom.theme.live.core.icon.IconPackManager;
import dratavan.custom.theme.live.core.icon.IconProvider;
import dratavan.custom.theme.live.core.wallpaper.WallpaperCache;

/**
 * Base of the tests: each test gets a new ThemeApp, so the process-wide state that its onCreate
 * sets up once is cleared after each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
        clear(IconProvider.class, "instance");
        ImageLoader.getInstance().destroy();
        WallpaperCache.groups = null;
        IconPackManager.enabled = false;
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}

package dratavan.custom.theme.live;

import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.d.a.b.e_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import dratavan.custom.theme.live.core.icon.IconCacheTask;
import dratavan.custom.theme.live.core.icon.IconProvider;
import dratavan.custom.theme.live.core.icon.IconRepository;
import dratavan.custom.theme.live.util.PrefsStore;
import dratavan.custom.theme.live.util.TypefaceReplacer;

/**
 * Application entry point. It registers b.a.a.a.f with one kit, picks the cache directory,
 * replaces the typefaces, starts analytics and the wallpaper manifest request, configures
 * imageLoader and starts the icon cache task.
 */
public class ThemeApp extends android.support.b.c {

    // Requests the wallpaper manifest asynchronously.
    public static void loadWallpaperManifest() {
        // appContext is set in onCreate, so calling this any earlier throws NullPointerException.
        String wallpaperManifestUrl = appContext.getResources().getString(R.string.config_wallpaper_manifest_url_xxhdpi);
        com.b.a.a.a_2 httpClient = new com.b.a.a.a_2();
        com.b.a.a.v responseHandler = new WallpaperListHandler();
        a.a.a.a.i.b.k connectionClient = httpClient.b;
        a.a.a.a.n.e httpContext = httpClient.c_3;
        a.a.a.a.b.c.k request = new com.b.a.a.j(com.b.a.a.a_2.a(httpClient.e_3, wallpaperManifestUrl));
        // A handler whose a() holds while b() does not is rejected here, before anything is
        // submitted.
        if (responseHandler.a() && !responseHandler.b()) {
            throw new IllegalArgumentException("Synchronous ResponseHandler used in AsyncHttpClient. You should create your response handler in a looper thread or use SyncHttpClient instead.");
        }
        responseHandler.a(request.e());
        responseHandler.a(request.j());
        com.b.a.a.f asyncRequest = new com.b.a.a.f(connectionClient, httpContext, request, responseHandler);
        // Returns at once; the response goes to WallpaperListHandler, not to the caller.
        httpClient.d.submit(asyncRequest);
        new com.b.a.a.u(asyncRequest);
    }

    /**
     * Depends on appContext, so it is only usable after onCreate has assigned it.
     */
    public static SQLiteDatabase getDatabase() {
        return IconProvider.getInstance(appContext).getReadableDatabase();
    }
    private static Context appContext;
    protected static f_2 imageLoader = f_2.a();
    private final String tag = "ThemeApp";
    private File cacheDir;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        b.a.a.a.i build = new b.a.a.a.i(this);
        b.a.a.a.p[] kits = new b.a.a.a.p[]{new com.a.a.a_2()};
        // build was just created, so b is still null and this guard does not fire.
        if (build.b != null) {
            throw new IllegalStateException("Kits already set.");
        }
        build.b = kits;
        build.f = false;
        if (build.c == null) {
            build.c = b.a.a.a.a.c.w.a();
        }
        if (build.d == null) {
            build.d = new Handler(Looper.getMainLooper());
        }
        if (build.e == null) {
            // f was set to false just above, so the (byte) 0 constructor is the one used.
            if (build.f) {
                build.e = new b.a.a.a.e();
            } else {
                build.e = new b.a.a.a.e((byte) 0);
            }
        }
        if (build.h == null) {
            build.h = build.a.getPackageName();
        }
        if (build.i == null) {
            build.i = b.a.a.a.l.d;
        }
        Map hashMap;
        // b already holds the kits array, so the map is always built from it.
        if (build.b == null) {
            hashMap = new HashMap();
        } else {
            hashMap = b.a.a.a.f.a(Arrays.asList(build.b));
        }
        b.a.a.a.a.b.y idManager = new b.a.a.a.a.b.y(build.a, build.h, build.g, hashMap.values());
        b.a.a.a.f fabric = new b.a.a.a.f(build.a, hashMap, build.c, build.d, build.e, build.f, build.i, idManager);
        // On first start appContext is still unset during this call; getAppContext() returns null
        // until the next line.
        b.a.a.a.f.a(fabric);
        appContext = getApplicationContext();
        File file;
        Context applicationContext = appContext;
        // Relative path from the main, theme and cache folder resources joined with "/", rooted at
        // external storage below.
        String cacheFolder = (appContext.getResources().getString(R.string.main_external_storage_folder) + "/" + appContext.getResources().getString(R.string.theme_external_storage_folder) + "/" + appContext.getResources().getString(R.string.cache_external_storage_folder));
        File externalCacheDir;
        // External storage is used only when it is mounted and com.d.a.c.h.a(...) is true;
        // otherwise null forces the fallback.
        if (!"mounted".equals(Environment.getExternalStorageState()) || !com.d.a.c.h.a(applicationContext)) {
            externalCacheDir = null;
        } else {
            externalCacheDir = new File(Environment.getExternalStorageDirectory(), cacheFolder);
        }
        // Falls back to the internal cache directory when the external folder is missing and
        // cannot be created.
        if (externalCacheDir == null || (!externalCacheDir.exists() && !externalCacheDir.mkdirs())) {
            file = applicationContext.getCacheDir();
        } else {
            file = externalCacheDir;
        }
        // Must be set before the disk cache below, which is rooted at cacheDir.
        cacheDir = file;
        // Names must match Typeface's static fields. DEFAULT and DEFAULT_BOLD both get the regular
        // face; the other three get the light face.
        TypefaceReplacer.overrideTypefaceField(this, "DEFAULT", "Roboto-Regular.ttf");
        TypefaceReplacer.overrideTypefaceField(this, "DEFAULT_BOLD", "Roboto-Regular.ttf");
        TypefaceReplacer.overrideTypefaceField(this, "MONOSPACE", "Roboto-Light.ttf");
        TypefaceReplacer.overrideTypefaceField(this, "SANS_SERIF", "Roboto-Light.ttf");
        TypefaceReplacer.overrideTypefaceField(this, "SERIF", "Roboto-Light.ttf");
        // A second initialize throws, so this must stay the only call, and it must come before any
        // getTracker use.
        AnalyticsTrackers.initialize(this);
        loadWallpaperManifest();

        // The database is opened only while the stored license-check flag is false.
        if (!PrefsStore.getLicenseCheck(ThemeApp.appContext)) {
            getDatabase();
        }

        // Shadows the static field with the same application context.
        Context appContext = getApplicationContext();
        // Configuration happens only while imageLoader.b is null; otherwise the existing setup is
        // left alone.
        if (!(imageLoader.b != null)) {
            // Starts true; each warning below is logged only when executor c or d was already
            // supplied.
            boolean executorsSet = true;
            e_2 optionsBuilder = new e_2();
            optionsBuilder.g = true;
            optionsBuilder.h = true;
            optionsBuilder.i = true;
            optionsBuilder.j = com.d.a.b.a.e.a;
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            if (config == null) {
                throw new IllegalArgumentException("bitmapConfig can't be null");
            }
            optionsBuilder.k.inPreferredConfig = config;
            optionsBuilder.b = R.drawable.app_ic_wallpaper_placeholder;
            optionsBuilder.c = R.drawable.app_ic_wallpaper_placeholder;
            com.d.a.b.i configBuilder = new com.d.a.b.i(appContext);
            if (configBuilder.c == null && configBuilder.d == null) {
                executorsSet = false;
            }
            if (executorsSet) {
                com.d.a.c.e.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            // g, h_3 and j feed the default executors created further down.
            configBuilder.g = 3;
            if (configBuilder.c == null && configBuilder.d == null) {
                executorsSet = false;
            }
            if (executorsSet) {
                com.d.a.c.e.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            configBuilder.h_3 = 3;
            com.d.a.a.a.a.b_2 diskCache = new com.d.a.a.a.a.b_2(cacheDir);
            if (configBuilder.l > 0 || configBuilder.m > 0) {
                com.d.a.c.e.c("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
            }
            if (configBuilder.p != null) {
                com.d.a.c.e.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            }
            configBuilder.o = diskCache;
            com.d.a.a.a.b.c fileNameGenerator = new com.d.a.a.a.b.c();
            if (configBuilder.o != null) {
                com.d.a.c.e.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            }
            configBuilder.p = fileNameGenerator;
            int processingType = com.d.a.b.a.h.a;
            if (configBuilder.c == null && configBuilder.d == null) {
                executorsSet = false;
            }
            if (executorsSet) {
                com.d.a.c.e.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            configBuilder.j = processingType;
            configBuilder.t = true;
            // Both b and c were set to app_ic_wallpaper_placeholder, and bitmaps are decoded as
            // ARGB_8888.
            configBuilder.s = optionsBuilder.a();
            // Fill in defaults for everything the configuration left unset.
            if (configBuilder.c == null) {
                // e and f record whether c and d were supplied rather than built as defaults here.
                configBuilder.c = com.d.a.b.a_2.a(configBuilder.g, configBuilder.h_3, configBuilder.j);
            } else {
                configBuilder.e = true;
            }
            if (configBuilder.d == null) {
                configBuilder.d = com.d.a.b.a_2.a(configBuilder.g, configBuilder.h_3, configBuilder.j);
            } else {
                configBuilder.f = true;
            }
            // Not taken here, because o already holds the cacheDir disk cache.
            if (configBuilder.o == null) {
                if (configBuilder.p == null) {
                    configBuilder.p = new com.d.a.a.a.b.b_2();
                }
                configBuilder.o = com.d.a.b.a_2.a(configBuilder.b, configBuilder.p, configBuilder.l, configBuilder.m);
            }
            if (configBuilder.n == null) {
                Context builderContext = configBuilder.b;
                int memoryCacheSize = configBuilder.k;
                if (memoryCacheSize == 0) {
                    ActivityManager activityManager = (ActivityManager) builderContext.getSystemService("activity");
                    // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP. For example, class 64 gives 64
                    // * 1048576 / 8 = 8388608 bytes. The int product stays in range only for
                    // classes below 2048.
                    int memoryClass = activityManager.getMemoryClass();
                    // One eighth of the app's memory class, using the large heap class when it is requested.
                    memoryCacheSize = (Build.VERSION.SDK_INT >= 11
                            && (builderContext.getApplicationInfo().flags & 0x100000) != 0
                            ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
                }
                configBuilder.n = new com.d.a.a.b.a.b_2(memoryCacheSize);
            }
            if (configBuilder.i) {
                configBuilder.n = new com.d.a.a.b.a.a_2(configBuilder.n, new com.d.a.c.g());
            }
            if (configBuilder.q == null) {
                configBuilder.q = new com.d.a.b.d.a_2(configBuilder.b);
            }
            if (configBuilder.r == null) {
                configBuilder.r = new com.d.a.b.b.a_2(configBuilder.t);
            }
            if (configBuilder.s == null) {
                configBuilder.s = new e_2().a();
            }
            // Everything above must be set before the configuration is handed over.
            imageLoader.a(new g_2(configBuilder, (byte) 0));
        }
        Context context = appContext;
        // Kept in IconRepository.loadTask and given the application context, not an activity.
        IconCacheTask iconTask = new IconCacheTask();
        iconTask.context = context;
        IconRepository.loadTask = iconTask;
        IconRepository.loadTask.execute(new Void[0]);
    }


}

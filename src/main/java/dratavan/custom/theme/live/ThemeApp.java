package dratavan.custom.theme.live;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;

import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

import dratavan.custom.theme.live.core.icon.IconCacheTask;
import dratavan.custom.theme.live.core.icon.IconProvider;
import dratavan.custom.theme.live.core.icon.IconRepository;
import dratavan.custom.theme.live.util.PrefsStore;
import dratavan.custom.theme.live.util.TypefaceReplacer;

/**
 * Application entry point. It picks the cache directory,
 * replaces the typefaces, starts analytics and the wallpaper manifest request, configures
 * imageLoader and starts the icon cache task.
 */
public class ThemeApp extends MultiDexApplication {

    // Requests the wallpaper manifest asynchronously.
    public static void loadWallpaperManifest() {
        // appContext is set in onCreate, so calling this any earlier throws NullPointerException.
        String wallpaperManifestUrl = appContext.getResources().getString(R.string.config_wallpaper_manifest_url_xxhdpi);
        // Returns at once; the response goes to WallpaperListHandler, not to the caller.
        new AsyncHttpClient().get(wallpaperManifestUrl, new WallpaperListHandler());
    }

    /**
     * Depends on appContext, so it is only usable after onCreate has assigned it.
     */
    public static SQLiteDatabase getDatabase() {
        return IconProvider.getInstance(appContext).getReadableDatabase();
    }
    private static Context appContext;
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    private final String tag = "ThemeApp";
    private File cacheDir;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        File file;
        Context applicationContext = appContext;
        // Relative path from the main, theme and cache folder resources joined with "/", rooted at
        // external storage below.
        String cacheFolder = (appContext.getResources().getString(R.string.main_external_storage_folder) + "/" + appContext.getResources().getString(R.string.theme_external_storage_folder) + "/" + appContext.getResources().getString(R.string.cache_external_storage_folder));
        File externalCacheDir;
        // External storage is used only when it is mounted and the app holds its write permission;
        // otherwise null forces the fallback.
        if (!"mounted".equals(Environment.getExternalStorageState()) || applicationContext.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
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
        // Configuration happens only while the image loader is not initialized; otherwise the
        // existing setup is left alone.
        if (!imageLoader.isInited()) {
            ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            // For example, class 64 gives 64
            // * 1048576 / 8 = 8388608 bytes. The int product stays in range only for
            // classes below 2048.
            int memoryClass = activityManager.getMemoryClass();
            // One eighth of the app's memory class, using the large heap class when it is requested.
            int memoryCacheSize = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                    && (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0
                    ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            // Both the empty-uri and the failure image are app_ic_wallpaper_placeholder, and
            // bitmaps are decoded as ARGB_8888.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .showImageForEmptyUri(R.drawable.app_ic_wallpaper_placeholder)
                    .showImageOnFail(R.drawable.app_ic_wallpaper_placeholder)
                    .build();
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(appContext)
                    .threadPoolSize(3)
                    .threadPriority(3)
                    .diskCache(new UnlimitedDiskCache(cacheDir))
                    .tasksProcessingOrder(QueueProcessingType.FIFO)
                    .writeDebugLogs()
                    .memoryCacheSize(memoryCacheSize)
                    .defaultDisplayImageOptions(options)
                    .build();
            imageLoader.init(configuration);
        }
        Context context = appContext;
        // Kept in IconRepository.loadTask and given the application context, not an activity.
        IconCacheTask iconTask = new IconCacheTask();
        iconTask.context = context;
        IconRepository.loadTask = iconTask;
        IconRepository.loadTask.execute(new Void[0]);
    }


}

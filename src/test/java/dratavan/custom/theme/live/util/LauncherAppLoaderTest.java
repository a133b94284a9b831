/*
 * Checks that the launcher-app loader lists only installed launcher activities that are absent
 * from the appfilter. It first loads the appfilter, which holds 4 components including chrome's
 * main activity. Then it registers two apps in Robolectric's package manager and loads the
 * launcher apps.
 */
package dratavan.custom.theme.live.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dratavan.custom.theme.live.AppTest;

public class LauncherAppLoaderTest extends AppTest {

    /**
     * Installs a package with an icon and registers one activity as the result for a MAIN intent
     * with the LAUNCHER category, so launcher queries on the shadow package manager find it.
     */
    private static void launcherApp(String packageName, String activity) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(packageName, new ColorDrawable());
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = activity;
        resolve.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolve);
    }

    @Test
    public void launcherAppsMissingFromTheAppfilterAreListed() {
        Context context = RuntimeEnvironment.getApplication();
        AppFilterParser.loadAppFilter(context);
        assertTrue(AppFilterParser.getComponents().contains("com.android.chrome/com.google.android.apps.chrome.Main"));
        assertEquals(4, AppFilterParser.getComponents().size());

        launcherApp("com.android.chrome", "com.google.android.apps.chrome.Main");
        // This notes app has no entry in the appfilter, so it is the one app expected in the
        // loaded list.
        launcherApp("org.example.notes", "org.example.notes.Main");
        LauncherAppLoader.loadLauncherApps(context);
        // This app's own launcher activity is left out, and chrome's is in the appfilter.
        assertEquals(1, LauncherAppLoader.apps.size());
    }
}

package dratavan.custom.theme.live.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dratavan.custom.theme.live.adapter.AppInfo;

/**
 * Collects launcher activities not already listed in the appfilter into the static apps list, in
 * label order.
 */
public final class LauncherAppLoader {

    final static ArrayList apps = new ArrayList<>();

    public static void loadLauncherApps (Context context) {
        // AppFilterParser.loadAppFilter must have run first, or no app is skipped.
        ArrayList filteredApps = AppFilterParser.getComponents();

        // Load the apps from the device using package manager where category is launcher
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> unsorted = packageManager.queryIntentActivities (intent, 0);
        // Sorting before the loop is what gives apps its label order.
        Collections.sort (unsorted, new AppLabelComparator(packageManager));

        // This app's own entries are taken out; the loop walks a copy, so removing is safe.
        for (ResolveInfo info : new ArrayList<>(unsorted)) {
            if (info.activityInfo.packageName.equals(context.getPackageName())) {
                unsorted.remove(info);
            }
        }

        if (unsorted != null && !unsorted.isEmpty()) {
            try {
                for (ResolveInfo info : unsorted) {
                    // Keys match the "package/activity" form built by AppFilterParser.
                    if (filteredApps.contains(info.activityInfo.packageName + "/" + info.activityInfo.name))
                        continue; // Skip already present packages and components from the appfilter.xml.
                    String appName = info.loadLabel(packageManager).toString();
                    String pname = info.activityInfo.packageName;
                    String mainActName = info.activityInfo.name;
                    // This is the whole app's icon, not the activity's. Any exception here ends
                    // the loop, keeping the apps added so far.
                    Drawable icon = packageManager.getApplicationIcon(pname);

                    // Add the loaded app to the list
                    AppInfo appInfo = new AppInfo(appName, pname, mainActName, icon);
                    // apps is static and never cleared here, so repeated calls add the same apps
                    // again.
                    apps.add(appInfo);
                }
            } catch(Exception e) {
                // Errors are ignored.
            }
        }
    }
}

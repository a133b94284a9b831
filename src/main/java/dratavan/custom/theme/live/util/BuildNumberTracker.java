/*
 * Compares the build number saved under "Build Number" with the installed versionCode. When the
 * installed build is higher, it saves the new number and returns 0; otherwise it returns 1. For
 * example, a saved 3 and a versionCode of 4 give 0 and store 4, and a second call then gives 1.
 */
package dratavan.custom.theme.live.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.crashlytics.android.Crashlytics;

public final class BuildNumberTracker extends Activity {

    private static Context appContext;

    public static int recordBuildNumber (Context context, SharedPreferences preferences) {
        appContext = context;
        int lastBuild = preferences.getInt ("Build Number", 1);
        // If the package lookup fails this stays 0, which is not above the default of 1, so the
        // result is 1.
        int currentBuild = 0;
        PackageManager pm = appContext.getPackageManager ();
        if (pm != null) {
            try {
                PackageInfo info = pm.getPackageInfo (appContext.getPackageName (), 0);
                currentBuild = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace ();
                Crashlytics.getInstance().core.logException (e);
            }
        }
        if (currentBuild > lastBuild) {
            SharedPreferences.Editor editor = preferences.edit ();
            editor.putInt ("Build Number", currentBuild);
            editor.apply ();
            return 0;
        } else {
            return 1;
        }
    }
}

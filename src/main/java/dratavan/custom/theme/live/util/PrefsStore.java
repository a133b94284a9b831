package dratavan.custom.theme.live.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shares the "my_prefs" file with ThemeManager, so key names here and there must stay distinct.
 */
public final class PrefsStore {

    private static String prefsName = "my_prefs";
    // Key of the number of columns that should show
    private static String columnsKey = "number_columns";
    // Key of the license check flag
    private static String licenseKey = "license_check";
    private static String removeAppKey = "remove_app";

    public static int getNumberColumns (Context context) {
        // Returns 2 columns when nothing is stored.
        return getPrefs (context).getInt (columnsKey, 2);
    }

    public static void setNumberColumns (Context context, int columns) {
        getPrefs (context).edit ().putInt (columnsKey, columns).apply ();
    }


    private static SharedPreferences getPrefs (Context context) {
        return context.getSharedPreferences (prefsName, Context.MODE_PRIVATE);
    }

    // Reads the stored license check flag
    public static Boolean getLicenseCheck(Context context) {
        // The primitive result is boxed, and it defaults to false, so this never returns null.
        return getPrefs(context).getBoolean(licenseKey, false);
    }

    // Stores the license check flag
    public static void setLicenseCheck(Context context, Boolean licenseCheck) {
        // A null licenseCheck throws when unboxed, before anything is written.
        getPrefs(context).edit().putBoolean(licenseKey, licenseCheck).apply();
    }

}

/*
 * Keeps the chosen theme as an int under "app_theme" in the "my_prefs" file, the same file
 * PrefsStore uses, with 0 as the default, and applies the matching style to a context. Value 0
 * means the light style. applyWallpaperTheme and applyAppTheme treat any other value as dark,
 * while applyThemeFlag treats only 1 as dark. Context.setTheme must run before views are inflated
 * for the style to take effect.
 */
package dratavan.custom.theme.live.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import dratavan.custom.theme.live.R;

public final class ThemeManager {
    private static int currentTheme;
    private static String themeKey = "app_theme";
    private static String prefsName = "my_prefs";

    public static int getTheme (Context context) {
        return getPrefs (context).getInt (themeKey, 0);
    }

    public static void setTheme (Activity activity, int theme) {
        getPrefs (activity).edit ().putInt (themeKey, theme).apply ();
    }

    private static SharedPreferences getPrefs (Context context) {
        return context.getSharedPreferences (prefsName, Context.MODE_PRIVATE);
    }

    public static void applyWallpaperTheme(Context context) {
        currentTheme = getTheme(context);
        if (currentTheme == 0) {
            context.setTheme(R.style.WallPaperTheme);
        } else {
            context.setTheme(R.style.WallPaperThemeDark);
        }
    }

    public static void applyAppTheme(Context context) {
        currentTheme = getTheme(context);
        if (currentTheme == 0) {
            context.setTheme(R.style.AppTheme);
            // This also records the index 0 or 1 in ThemeState.themeIndex.
            ThemeState.themeIndex = 0;
        } else {
            context.setTheme(R.style.AppThemeDark);
            ThemeState.themeIndex = 1;
        }
    }

    public static int applyThemeFlag(Context context) {
        currentTheme = getTheme(context);
        int themeFlag = 0;
        switch (currentTheme) {
            case 0:
                context.setTheme(R.style.AppTheme);
                break;
            case 1:
                themeFlag = 1;
                context.setTheme(R.style.AppThemeDark);
                break;
            // A stored 2 gives AppTheme and flag 0 here, though applyAppTheme would pick the dark
            // style for it.
            default:
                context.setTheme(R.style.AppTheme);
        }
        return themeFlag;
    }
}

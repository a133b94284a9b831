/*
 * Turns display properties into labels: the density scale into a bucket name, and the
 * screen-layout size bits into a size name.
 */
package dratavan.custom.theme.live.util;

import android.content.Context;
import android.content.res.Configuration;

public final class ScreenUtils {

    public static String getDensityBucket(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The thresholds run from the highest down and the first match wins, so 2.625 gives
        // "xhdpi" and 0.75 gives "ldpi".
        if (density >= 4.0) {
            return "xxxhdpi";
        }
        if (density >= 3.0) {
            return "xxhdpi";
        }
        if (density >= 2.0) {
            return "xhdpi";
        }
        if (density >= 1.5) {
            return "hdpi";
        }
        if (density >= 1.0) {
            return "mdpi";
        }
        return "ldpi";
    }

    public static String getScreenSizeName(Context context) {
        // The mask keeps only the size bits, so other screenLayout flags do not affect the match.
        // Any value not listed, such as the undefined size, falls through to "undefined".
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
        }
        return "undefined";
    }

}

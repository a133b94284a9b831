/*
 * Loads a font file from assets and, through reflection, stores it in a static field of Typeface
 * named by the caller, so code that later reads that field gets the asset font.
 */
package dratavan.custom.theme.live.util;

import android.content.Context;
import android.graphics.Typeface;

import com.crashlytics.android.Crashlytics;

import java.lang.reflect.Field;

public final class TypefaceReplacer {

    public static void overrideTypefaceField (Context context, String staticTypefaceFieldName, String assetsFontFileName) {
        Typeface typeface = Typeface.createFromAsset (context.getAssets (), assetsFontFileName);
        try {
            Field staticField = Typeface.class.getDeclaredField (staticTypefaceFieldName);
            staticField.setAccessible (true);
            // The null target works because the field is static, and a name that matches no field
            // is only logged.
            staticField.set (null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace ();
            Crashlytics.getInstance().core.logException (e);
        } catch (IllegalAccessException e) {
            e.printStackTrace ();
            Crashlytics.getInstance().core.logException (e);
        }
    }
}

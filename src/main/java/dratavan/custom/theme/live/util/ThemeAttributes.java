/*
 * Resolves an attribute against the context's current theme and returns the raw data, such as a
 * color int; an attribute that does not resolve leaves 0.
 */
package dratavan.custom.theme.live.util;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttributes {

    public static int resolveThemeAttribute(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }
}

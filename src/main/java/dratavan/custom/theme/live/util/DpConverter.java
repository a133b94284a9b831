package dratavan.custom.theme.live.util;

import android.content.Context;

public final class DpConverter {

    /**
     * Scales by the display density, as the framework's dp does, and rounds. With density 2, 8 dp
     * gives 16 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(context.getResources().getDisplayMetrics().density * dp);
    }
}

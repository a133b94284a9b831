package dratavan.custom.theme.live.util;

import android.content.Context;

public final class DpConverter {

    /**
     * Scales by xdpi over the 160 baseline and rounds. With xdpi 320, 8 dp gives 16 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(context.getResources().getDisplayMetrics().xdpi / 160.0F * dp);
    }
}

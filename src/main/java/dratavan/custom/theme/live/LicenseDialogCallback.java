/*
 * Button handling for license dialogs, with the retry flag choosing the positive action. With
 * retry set, the positive button reruns the license check on the UI thread through
 * LicenseRunnable. Otherwise it opens the app's market page and finishes the activity. The
 * negative button finishes the activity in both cases.
 */
package dratavan.custom.theme.live;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

final class LicenseDialogCallback extends MaterialDialog.ButtonCallback {
    final LicenseActivity activity;
    final boolean retry;

    LicenseDialogCallback(LicenseActivity act, boolean retry) {
        super();
        this.activity = act;
        this.retry = retry;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        if (retry) {
            activity.runOnUiThread(new LicenseRunnable(this));
            // This return keeps the retry path from also opening the market page and finishing the
            // activity.
            return;
        }
        Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/details?id=" + activity.getPackageName()));
        activity.startActivity(marketIntent);
        activity.finish();
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        activity.finish();
    }
}

/*
 * Handles the apply button on a launcher entry, using the installed, appName and packageName
 * fields of the owning ApplyActivity. An installed launcher gets the icon pack applied. The CM12
 * entry, when not installed, shows a not-available dialog. Any other missing launcher logs a
 * Download event and opens its Play Store page.
 */
package dratavan.custom.theme.live;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.HitBuilders;

import dratavan.custom.theme.live.util.LauncherThemeApplier;

final class ApplyClickListener implements View.OnClickListener {
    final ApplyActivity activity;

    ApplyClickListener(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.installed) {
            LauncherThemeApplier.applyIconPack(activity, activity.appName);
        } else if (activity.appName.equals(activity.getString(R.string.launcher_cm12))) {
            new MaterialDialog.Builder(activity).title(activity.getString(R.string.launcher_na)).content(R.string.launcher_na_cm12).theme(ApplyActivity.getDialogTheme(activity)).negativeText(R.string.okay).callback(new ApplyDismissCallback(this)).build().show();
        } else {
            // The event label is the launcher's display name, so downloads can be counted per
            // launcher.
            AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("Download", "launcher").setLabel(activity.appName).build());
            // The store link is built by appending the activity's packageName to the Play Store
            // details URL.
            Intent launchLauncherPage = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName));
            activity.startActivity(launchLauncherPage);
        }
    }
}

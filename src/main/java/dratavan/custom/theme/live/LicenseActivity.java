/*
 * Acts as a license gate before the main screen. When the license integer resource is 1 and
 * PrefsStore holds no earlier success, it builds a LicenseChecker using a ServerPolicy bound to a
 * DeviceFingerprint of the salt, package name and ANDROID_ID. In every other case it forwards
 * straight to MainActivity. Results return through the LicenseCallback methods: allowed stores
 * success and opens MainActivity, while error and denied both show a non-cancelable dialog.
 * onDestroy releases the checker when one was created.
 */
package dratavan.custom.theme.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.analytics.HitBuilders;

import dratavan.custom.theme.live.license.DeviceFingerprint;
import dratavan.custom.theme.live.license.LicenseCallback;
import dratavan.custom.theme.live.license.LicenseChecker;
import dratavan.custom.theme.live.license.ServerPolicy;
import dratavan.custom.theme.live.util.PrefsStore;
import dratavan.custom.theme.live.util.ThemeManager;

public class LicenseActivity extends Activity implements LicenseCallback {
  // Placeholder salt; replace with random bytes unique to this app.
  private static final byte[] salt = new byte[]{
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0
  };
  /**
   * Dialog theme chosen once in onCreate from the ThemeManager flag, with 0 meaning LIGHT.
   */
  Theme theme;
  /**
   * Stays null unless checkLicense ran, which is why onDestroy checks it.
   */
  private LicenseChecker licenseChecker;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_donate);
    // theme
    if (ThemeManager.applyThemeFlag(this) == 0) {
      theme = Theme.LIGHT;
    } else {
      theme = Theme.DARK;
    }

    Boolean licensed = PrefsStore.getLicenseCheck(this);

    // Both routes that skip the check open MainActivity with CLEAR_TOP and then finish, so this
    // screen does not stay in the back stack.
    if (getResources().getInteger(R.integer.license) == 1) {
      if (!licensed) {
        checkLicense();
      } else {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
      }
    } else {
      Intent intent = new Intent(this, MainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      finish();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Analytics
    AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).send(
        new HitBuilders.EventBuilder("UI", "Open").setLabel("license").build());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (licenseChecker != null) {
      licenseChecker.destroy();
    }
  }

  /**
   * The checker reports asynchronously to this activity through onLicenseAllowed, onLicenseError
   * or onLicenseDenied.
   */
  final void checkLicense() {
    final String deviceId =
        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    licenseChecker = new LicenseChecker(this, new ServerPolicy(this,
        new DeviceFingerprint(salt, getPackageName(), deviceId)),
        "YOUR_BASE64_ENCODED_PUBLIC_KEY");
    licenseChecker.checkAccess(this);
  }

  @Override
  public final void onLicenseAllowed(int result) {
    final String stringResult = Integer.toString(result);
    // Results can arrive after the activity has started closing, and then no screen is opened.
    if (!isFinishing()) {
      // Storing true makes later launches take the no-check branch in onCreate.
      PrefsStore.setLicenseCheck(this, true);
      Intent mainIntent = new Intent(this, MainActivity.class);
      // MainActivity shows its licensed toast when this extra equals 1.
      mainIntent.putExtra("LICENSED", 1);
      mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(mainIntent);
      finish();
    }
  }

  @Override
  public final void onLicenseError(int result) {
    final String stringResult = Integer.toString(result);
    if (!isFinishing()) {
      // Result 291 selects the retry wording and button, and any other code selects the buy
      // wording.
      boolean resetVisible = result == 291;
      showLicenseDialog(resetVisible);
    }
  }

  /*
   * Shared by onLicenseError and onLicenseDenied
   */
  private void showLicenseDialog(boolean resetVisible) {
    // Builds a dialog the user cannot dismiss by canceling. resetVisible switches the positive
    // button and body text, and LicenseDialogCallback receives the same flag to handle the
    // buttons.
    final MaterialDialog.Builder licensingDialog =
        new MaterialDialog.Builder(this);
    licensingDialog
        .title(R.string.unlicensed_dialog_title)
        .cancelable(false)
        .theme(theme)
        .positiveText(resetVisible ? R.string.retry : R.string.buy)
        .content(resetVisible ? R.string.unlicensed_dialog_retry_body
            : R.string.unlicensed_dialog_body)
        .negativeText(R.string.cancel)
        .callback(new LicenseDialogCallback(this, resetVisible))
        .build().show();
  }

  @Override
  public final void onLicenseDenied(int result) {
    final String stringResult = Integer.toString(result);
    if (!isFinishing()) {
      // Denial is handled exactly like an error, including the 291 check.
      boolean resetVisible = result == 291;
      showLicenseDialog(resetVisible);
    }
  }
}

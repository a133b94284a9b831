/*
 * Runnable that calls checkLicense on the activity reached through its LicenseDialogCallback; that
 * callback posts it on the retry path.
 */
package dratavan.custom.theme.live;

final class LicenseRunnable implements Runnable {
    final LicenseDialogCallback parent;

    LicenseRunnable(LicenseDialogCallback this$0) {
        this.parent = this$0;
    }

    @Override
    public final void run() {
        parent.activity.checkLicense();
    }
}

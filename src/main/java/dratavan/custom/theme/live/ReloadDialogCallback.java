/*
 * Dialog callback whose positive button dismisses the dialog it receives and does nothing else.
 */
package dratavan.custom.theme.live;

import com.afollestad.materialdialogs.MaterialDialog;

final class ReloadDialogCallback extends MaterialDialog.ButtonCallback {
    final MainActivity activity;

    ReloadDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }
}

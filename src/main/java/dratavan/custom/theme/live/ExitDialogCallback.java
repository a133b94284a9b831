/*
 * Dialog callback that dismisses the dialog when its positive button is pressed, leaving the
 * activity as it is.
 */
package dratavan.custom.theme.live;

import com.afollestad.materialdialogs.MaterialDialog;

final class ExitDialogCallback extends MaterialDialog.ButtonCallback {
    final MainActivity activity;

    ExitDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }
}

/*
 * Button callback for the launcher-not-available dialog shown by ApplyClickListener; pressing the
 * negative button dismisses that dialog.
 */
package dratavan.custom.theme.live;

import com.afollestad.materialdialogs.MaterialDialog;

final class ApplyDismissCallback extends MaterialDialog.ButtonCallback {
    final ApplyClickListener parent;

    ApplyDismissCallback(ApplyClickListener listener) {
        super();
        this.parent = listener;
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}

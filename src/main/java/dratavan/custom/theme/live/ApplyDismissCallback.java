package dratavan.custom.theme.live;

import com.afollestad.materialdialogs.MaterialDialog;

final class ApplyDismissCallback extends MaterialDialog.ButtonCallback {
    final ApplyClickListener parent;

    ApplyDismissCallback(ApplyClickListener this$0) {
        super();
        this.parent = this$0;
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        // Closes only the given dialog and triggers nothing else.
        dialog.dismiss();
    }
}

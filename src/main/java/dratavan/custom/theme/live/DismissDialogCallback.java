package dratavan.custom.theme.live;

import com.afollestad.materialdialogs.MaterialDialog;

final class DismissDialogCallback extends MaterialDialog.ButtonCallback {
    final ApplyWallpaperTask outer;

    DismissDialogCallback(ApplyWallpaperTask task) {
        super();
        this.outer = task;
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        // Dismisses the outer task's dialog, not the dialog passed in.
        outer.dialog.dismiss();
    }
}

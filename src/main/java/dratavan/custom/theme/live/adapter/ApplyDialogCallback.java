package dratavan.custom.theme.live.adapter;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Callback for the apply-wallpaper dialog.
 */
final class ApplyDialogCallback extends MaterialDialog.ButtonCallback {

    /**
     * Reference to wallpaper apply task
     */
    final ApplyWallpaperTask task;

    /**
     * Constructor
     */
    ApplyDialogCallback(ApplyWallpaperTask parentTask) {
        super();
        task = parentTask;
    }

    /**
     * Dismisses the dialog
     *
     * @param dialog Dialog
     */
    @Override
    public final void onNegative(MaterialDialog dialog) {

        super.onNegative(dialog);
        // Only closes the dialog; the running task is not cancelled.
        dialog.dismiss();
    }
}

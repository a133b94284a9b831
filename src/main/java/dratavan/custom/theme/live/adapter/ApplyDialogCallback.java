package dratavan.custom.theme.live.adapter;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;

/**
 * Callback for the apply-wallpaper dialog.
 */
final class ApplyDialogCallback extends n {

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
    public final void b(h dialog) {

        super.b(dialog);
        // Only closes the dialog; the running task is not cancelled.
        dialog.dismiss();
    }
}

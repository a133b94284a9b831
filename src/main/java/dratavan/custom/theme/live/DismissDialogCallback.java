package dratavan.custom.theme.live;

final class DismissDialogCallback extends com.afollestad.materialdialogs.n {
    final ApplyWallpaperTask outer;

    DismissDialogCallback(ApplyWallpaperTask this$0) {
        super();
        this.outer = this$0;
    }

    @Override
    public final void b(com.afollestad.materialdialogs.h dialog) {
        super.b(dialog);
        // Dismisses the outer task's progressDialog, not the dialog passed in.
        outer.progressDialog.dismiss();
    }
}

package dratavan.custom.theme.live;

final class ReloadDialogCallback extends com.afollestad.materialdialogs.n {
    final MainActivity activity;

    ReloadDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.h dialog) {
        // Only dismisses the dialog; no reload is started here.
        dialog.dismiss();
    }
}

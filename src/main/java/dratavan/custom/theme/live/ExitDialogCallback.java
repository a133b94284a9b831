package dratavan.custom.theme.live;

final class ExitDialogCallback extends com.afollestad.materialdialogs.n {
    final MainActivity activity;

    ExitDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.h dialog) {
        // Only dismisses the dialog; the activity is left running.
        dialog.dismiss();
    }
}

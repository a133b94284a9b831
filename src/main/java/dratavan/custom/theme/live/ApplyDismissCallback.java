package dratavan.custom.theme.live;

final class ApplyDismissCallback extends com.afollestad.materialdialogs.n {
    final ApplyClickListener parent;

    ApplyDismissCallback(ApplyClickListener this$0) {
        super();
        this.parent = this$0;
    }

    @Override
    public final void b(com.afollestad.materialdialogs.h dialog) {
        // Closes only the given dialog and triggers nothing else.
        dialog.dismiss();
    }
}

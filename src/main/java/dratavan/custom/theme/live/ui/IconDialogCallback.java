package dratavan.custom.theme.live.ui;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;

/**
 * Callback for the icon dialog in IconsGridFragment. It only dismisses the dialog.
 */
final class IconDialogCallback extends n
{

    final IconsGridFragment gridFragment;

    IconDialogCallback(IconsGridFragment iconsgridfragment)
    {
        gridFragment = iconsgridfragment;
    }

    @Override
    public final void a(h dialog)
    {
        dialog.dismiss();
    }
}

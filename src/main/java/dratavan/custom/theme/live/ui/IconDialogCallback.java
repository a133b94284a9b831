/*
 * Closes the icon preview dialog built by IconsGridFragment when its positive button is pressed.
 */
package dratavan.custom.theme.live.ui;

import com.afollestad.materialdialogs.MaterialDialog;

final class IconDialogCallback extends MaterialDialog.ButtonCallback
{

    final IconsGridFragment gridFragment;

    IconDialogCallback(IconsGridFragment iconsgridfragment)
    {
        gridFragment = iconsgridfragment;
    }

    @Override
    public final void onPositive(MaterialDialog dialog)
    {
        dialog.dismiss();
    }
}

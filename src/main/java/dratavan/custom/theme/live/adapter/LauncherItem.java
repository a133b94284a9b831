package dratavan.custom.theme.live.adapter;

/**
 * One launcher card: its title, icon and whether it is installed. Only installed launchers show
 * the apply button.
 */
public final class LauncherItem {
    public final String title;
    final int iconRes;
    public final boolean installed;
    final boolean showApply;

    public LauncherItem(String title, int iconRes, boolean installed) {
        this.title = title;
        this.iconRes = iconRes;
        this.installed = installed;
        this.showApply = installed;
    }
}

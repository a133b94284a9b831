/*
 * Runnable that shows IconsFragment under the tag "icons", re-checks the drawer item at the
 * activity's selectedIndex and enables IconPackManager.
 */
package dratavan.custom.theme.live;

import dratavan.custom.theme.live.core.icon.IconPackManager;
import dratavan.custom.theme.live.ui.IconsFragment;

/**
 * Handler called when Icons is selected from the menu
 */
final class IconsMenuSelector implements Runnable {
	final MainActivity activity;

	IconsMenuSelector(final MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void run() {
		activity.showFragmentQuietly(new IconsFragment(), "icons", true, 3, activity.getString(R.string.drawer_icons));
		// selectedIndex is read as it stands; this runnable does not change it.
		activity.navigationView.getMenu().getItem(activity.selectedIndex).setChecked(true);
		IconPackManager.setEnabled(true);
	}
}

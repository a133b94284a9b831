/*
 * Routes navigation drawer selections to MainActivity. Most items swap in a fragment through
 * showFragment with a tag, a flag, a position index and a title. The wallpaper item reuses the
 * floating button's click path, and the changelog item builds a dialog. That dialog pairs a
 * WebView showing a theme-matched local HTML asset with an icon grid filled by a background
 * IconLoadTask. Handled items return true and unknown ids return false.
 */
package dratavan.custom.theme.live;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.GridView;

import com.afollestad.materialdialogs.MaterialDialog;

import dratavan.custom.theme.live.dialog.IconLoadTask;
import dratavan.custom.theme.live.util.ThemeManager;
import dratavan.custom.theme.live.ui.ContactFragment;
import dratavan.custom.theme.live.ui.HomeFragment;
import dratavan.custom.theme.live.ui.IconsFragment;
import dratavan.custom.theme.live.ui.LauncherListFragment;

final class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;
    DrawerItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Called before the switch, so it runs for every selected id, including ones that are not
        // handled.
        MainActivity.postDelayedNavigation(activity);
        switch (menuItem.getItemId()) {
            case R.id.navigation_home:
                menuItem.setChecked(true);
                // Positions 0, 1, 3 and 4 are used here; WallpaperLoadRunnable shows the wallpaper
                // fragment at position 2.
                activity.showFragment(new HomeFragment(), "home", false, 0, activity.getString(R.string.drawer_home));
                return true;
            case R.id.navigation_apply:
                menuItem.setChecked(true);
                activity.showFragment(new LauncherListFragment(), "launcher", true, 1, activity.getString(R.string.drawer_launcher));
                return true;
            case R.id.navigation_wallpaper:
                // The same path as the wallpaper FAB.
                activity.onClick(activity.homeFab);
                return true;
            case R.id.navigation_icons:
                menuItem.setChecked(true);
                activity.showFragment(new IconsFragment(), "icons", true, 3,  activity.getString(R.string.drawer_icons));
                return true;
            case R.id.navigation_contact:
                // Unlike the other fragment items, the contact item is not marked as checked.
                activity.showFragment(new ContactFragment(), "contact", true, 4, activity.getString(R.string.drawer_contact));
                return true;
            case R.id.navigation_changelog:
                MainActivity.setSelectedIndexFive(activity);
                // The dialog is built on MainActivity.activeInstance, while its close text and
                // theme come from the activity held by this listener.
                MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.activeInstance).title(R.string.changelog).customView(R.layout.dialog_changelog, false).positiveText(this.activity.getResources().getString(R.string.close)).theme(this.activity.getDialogTheme()).build();
                WebView changelogView = (WebView) dialog.getCustomView().findViewById(R.id.webview);
                int theme = ThemeManager.getTheme(MainActivity.activeInstance);

                // With a transparent background, the dialog's own background shows through the
                // page.
                changelogView.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
                // Theme 0 loads the light changelog asset; any other value loads the dark one.
                if (theme == 0) {
                    changelogView.loadUrl("file:///android_asset/changelog_light.html");
                }
                else {
                    changelogView.loadUrl("file:///android_asset/changelog_dark.html");
                }
                // Links clicked inside the changelog open outside the dialog through
                // ChangelogWebClient.
                changelogView.setWebViewClient(new ChangelogWebClient(this));
                GridView iconGrid = (GridView) dialog.getCustomView().findViewById(R.id.icon_grid);
                // The column count comes from the column_count_icon_dialog integer resource, and
                // the columns stretch to fill the width.
                iconGrid.setNumColumns(this.activity.getResources().getInteger(R.integer.column_count_icon_dialog));
                iconGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                IconLoadTask iconLoadTask = new IconLoadTask(iconGrid, dialog);
                // The activity is assigned before execute so the task already has it when it runs.
                iconLoadTask.activity = MainActivity.activeInstance;
                // execute returns at once, so the dialog is shown while the icon task is still
                // running in the background.
                iconLoadTask.execute(new Void[0]);
                dialog.show();
                return true;
            // Returning false tells NavigationView that the selection was not handled.
            default:
                return false;
        }
    }
}

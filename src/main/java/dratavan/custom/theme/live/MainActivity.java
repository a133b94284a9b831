/*
 * Hosts the main screen: a navigation drawer, toolbar and three floating buttons around one
 * fragment container. showFragment and showFragmentQuietly swap the container content and record
 * the drawer index, title and toolbar scroll mode. Those values and the static cachedWallpapers
 * are saved in the instance bundle and restored on recreation. Each incoming intent, at launch or
 * through onNewIntent, goes through handleIntent. Search results open an icon preview or apply an
 * icon, SET_WALLPAPER starts a delayed wallpaper load, and icon-picker actions open the icons
 * screen. When BuildNumberTracker reports 0, image caches are cleared and a changelog dialog is
 * shown.
 */
package dratavan.custom.theme.live;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;

import dratavan.custom.theme.live.core.icon.IconApplier;
import dratavan.custom.theme.live.core.icon.IconPackManager;
import dratavan.custom.theme.live.core.icon.IconRepository;
import dratavan.custom.theme.live.core.wallpaper.NetworkChecker;
import dratavan.custom.theme.live.core.wallpaper.WallpaperCache;
import dratavan.custom.theme.live.core.wallpaper.WallpaperGroup;
import dratavan.custom.theme.live.core.wallpaper.WallpaperState;
import dratavan.custom.theme.live.dialog.IconLoadTask;
import dratavan.custom.theme.live.ui.HomeFragment;
import dratavan.custom.theme.live.ui.IconsFragment;
import dratavan.custom.theme.live.ui.LoadingFragment;
import dratavan.custom.theme.live.ui.RetryFragment;
import dratavan.custom.theme.live.ui.WallpaperFragment;
import dratavan.custom.theme.live.util.BuildNumberTracker;
import dratavan.custom.theme.live.util.ThemeManager;

public class MainActivity extends AppCompatActivity implements
    View.OnClickListener {

  /**
   * Static first wallpaper group, shared across the app and saved into the bundle under cacheKey.
   */
  public static WallpaperGroup cachedWallpapers;
  /**
   * Static reference set in onCreate and used as the context in onClick and
   * showNoConnectionDialog.
   */
  public static Activity activeInstance;
  public ArrayList wallpapers;
  public Toolbar toolbar;
  public DrawerLayout drawerLayout;
  public NavigationView navigationView;
  CoordinatorLayout coordinatorLayout;
  AppBarLayout appBarLayout;
  FloatingActionButton homeFab;
  FloatingActionButton requestFab;
  FloatingActionButton contactFab;
  ActionBar actionBar;
  /**
   * Mirrors whether the toolbar has scroll flags; it is saved under keySelectedCollapse so
   * onRestoreInstanceState can reapply them.
   */
  boolean toolbarScrollable;
  ProgressBar progressBar;
  /**
   * Position of the checked drawer menu item, with 99 marking the retry screen, which has no
   * drawer item. onBackPressed treats any value other than 0 as "not home".
   */
  int selectedIndex;
  private final String tag = "MainActivity";
  private FragmentManager fragmentManager = getSupportFragmentManager();
  private final String cacheKey = "list_cache";
  /**
   * handler serves postDelayedNavigation, while delayHandler serves the 3-second loading posts in
   * handleIntent.
   */
  Handler handler = new Handler();
  private Handler delayHandler = new Handler();
  private String keySelected = "state_selected";
  private String keySelectedTitle = "state_selected_title";
  private String keySelectedCollapse = "state_selected_collapse";

  /**
   * Static entry point for other classes: runs DelayedRefreshRunnable on the main handler after
   * 150 ms.
   */
  static void postDelayedNavigation(MainActivity activity) {
    activity.handler.postDelayed(new DelayedRefreshRunnable(activity), 150L);
  }

  /**
   * Static entry point that sets selectedIndex to 5 and returns that value.
   */
  static int setSelectedIndexFive(MainActivity activity) {
    activity.selectedIndex = 5;
    return 5;
  }

  /**
   * Application Theme
   *
   * @param savedInstanceState instance savedInstanceState
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // load theme
    if (getResources().getInteger(R.integer.themetype) == 0) {
      ThemeManager.setTheme(this, 0);
    } else {
      ThemeManager.setTheme(this, 1);
    }
    // setTheme stores 0 or 1 from the themetype resource, and applyAppTheme must then run before
    // super.onCreate for the theme to apply to this activity.
    ThemeManager.applyAppTheme(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // Sets the screen name on the analytics tracker for later hits.
    AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).set("&cd", tag);

    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    actionBar = getSupportActionBar();
    if (actionBar != null) {
      // Set drawer icon
      actionBar.setHomeAsUpIndicator(R.drawable.app_ic_drawer_menu);

      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // On API 19 and below the status bar is made translucent and SystemBarTintManager tints both
    // system bars.
    if (Build.VERSION.SDK_INT <= 19) {
      // make full transparent statusBar
      Window window = getWindow();
      WindowManager.LayoutParams winParams = window.getAttributes();
      final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
      winParams.flags |= bits;
      window.setAttributes(winParams);
      SystemBarTintManager tintManager = new SystemBarTintManager(this);
      tintManager.setStatusBarTintEnabled(true);
      tintManager.setNavigationBarTintEnabled(true);
    }

    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    navigationView = (NavigationView) findViewById(R.id.navigation_view);

    // load the NavigationView click listener
    navigationView.setNavigationItemSelectedListener(new DrawerItemListener(this));

    progressBar = (ProgressBar) findViewById(R.id.base_progressSpinner);
    homeFab = (FloatingActionButton) findViewById(R.id.fab_home);
    requestFab = (FloatingActionButton) findViewById(R.id.fab_request);
    contactFab = (FloatingActionButton) findViewById(R.id.fab_contact);
    coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
    appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
    toolbarScrollable = false;

    // Set before any fragment or dialog is created, since onClick and the no-connection dialog
    // read it.
    activeInstance = this;
    // A fresh start shows home with a fixed toolbar and hidden floating button. A recreation
    // instead reads cachedWallpapers and selectedIndex here, and onRestoreInstanceState later
    // restores the title and scroll flags.
    if (savedInstanceState == null) {
      // load Home Fragment
      fragmentManager.beginTransaction().replace(R.id.container, new HomeFragment(), "home").commit();
      // hide fab's until specific fragments are loaded
      homeFab.setVisibility(View.GONE);

      actionBar.setTitle(getString(R.string.drawer_home));

      ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(0);

      SharedPreferences mPrefs = getSharedPreferences(getResources().
          getString(R.string.theme_title), 0);

      // Only when recordBuildNumber returns 0 are the image loader's disk and memory caches
      // cleared and the changelog shown.
      if (BuildNumberTracker.recordBuildNumber(this, mPrefs) == 0) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.clearDiskCache();
        imageLoader.clearMemoryCache();

        // show change log
        final MaterialDialog changelog =
            new MaterialDialog.Builder(this)
                .title(R.string.changelog)
                .customView(R.layout.dialog_changelog, false)
                .positiveText(getResources().getString(R.string.close))
                .theme(getDialogTheme())
                .build();

        View view = changelog.getCustomView();
        WebView webView = (WebView) view.findViewById(R.id.webview);
        // Theme 0 loads the light changelog page, and any other value loads the dark one.
        int theme = ThemeManager.getTheme(this);

        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (theme == 0) {
          webView.loadUrl("file:///android_asset/changelog_light.html");
        } else {
          webView.loadUrl("file:///android_asset/changelog_dark.html");
        }

        final GridView gridView =
            (GridView) changelog.getCustomView().findViewById(R.id.icon_grid);
        gridView.setNumColumns(getResources().getInteger(R.integer.column_count_icon_dialog));
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // The task fills the changelog's icon grid in the background; its activity field is set
        // before execute so the task can use it.
        final IconLoadTask iconLoader = new IconLoadTask(gridView, changelog);
        iconLoader.activity = this;
        iconLoader.execute();

        changelog.show();
      }
    } else {
      // load fragment data from saved instance
      cachedWallpapers =
          (WallpaperGroup) savedInstanceState.get(cacheKey);
      // load selected drawer item
      selectedIndex = savedInstanceState.getInt(keySelected);
    }
    // check if LicenseActivity was a success
    // if so display Toast message
    Intent firstIntent = getIntent();
    // LicenseActivity sets LICENSED to 1 after a successful check; every other launch has the
    // default 0.
    if (firstIntent.getIntExtra("LICENSED", 0) == 1) {
      Toast.makeText(this, getString(R.string.licensed), Toast.LENGTH_LONG).show();
    }
    // Only the launch intent goes through here; intents delivered later arrive through
    // onNewIntent.
    handleIntent(getIntent());
  }

  @Override
  public void onStart() {
    super.onStart();
    // Analytics tracking
    AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).send(
        new HitBuilders.EventBuilder("UX", "open").setLabel(tag).build());
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reload activity theme
    ThemeManager.applyAppTheme(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // cachedWallpapers is written only when non-null, so a restored value can still be null.
    if (cachedWallpapers != null) {
      outState.putSerializable(cacheKey, cachedWallpapers);
    }
    // The title is stored as text because updateFab decides which floating button to show by
    // comparing title strings.
    outState.putString(keySelectedTitle, String.valueOf(actionBar.getTitle()));
    outState.putInt(keySelected, selectedIndex);
    outState.putBoolean(keySelectedCollapse, toolbarScrollable);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // replace the loading text stored
    selectedIndex = savedInstanceState.getInt(keySelected, 0);
    actionBar.setTitle(savedInstanceState.getString(keySelectedTitle, "Home"));
    updateFab(savedInstanceState.getString(keySelectedTitle, "Home"));
    Menu m = navigationView.getMenu();
    // index 99 is a sort of null state (retry screen)
    if (selectedIndex != 99) {
      // selectedIndex is used as a position in the drawer menu, so every navpos passed to
      // showFragment, except 99, must be a valid menu position.
      MenuItem mi = m.getItem(selectedIndex);
      mi.setChecked(true);
    }
    toolbarScrollable = savedInstanceState.getBoolean(keySelectedCollapse);
    final AppBarLayout.LayoutParams params =
        (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
    // Uses the same flags as showFragment, so a restored screen scrolls the same way it did
    // before.
    if (toolbarScrollable) {
      params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
          AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    } else {
      params.setScrollFlags(0);
    }
  }

  /**
   * When back key is pressed:
   * 1) if the drawer is open: close it
   * 2) if selected index is not 0: go 'home', otherwise default back behaviour
   */
  @Override
  public void onBackPressed() {
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawers();
      return;
    }
    if (selectedIndex != 0) {
      // load Home Fragment
      showFragment(new HomeFragment(), "home", false, 0, getString(R.string.drawer_home));
      // get all menu items from Navigation drawer
      Menu m = navigationView.getMenu();
      // get the home menu item
      MenuItem mi = m.getItem(0);
      // on back selection update to home in nav drawer
      mi.setChecked(true);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Replaces the container without adding to the back stack, so back navigation is handled only by
   * onBackPressed. It then pulls the app bar back out, applies the scroll flags, records navpos
   * and the title, and refreshes the floating buttons.
   */
  public final void showFragment(final Fragment f, final String tag2, boolean collapsible,
      int navpos, String title) {
    FragmentTransaction ft = super.getSupportFragmentManager().beginTransaction();

    toolbarScrollable = collapsible;

    ft.disallowAddToBackStack();
    ft.replace(R.id.container, f, tag2);
    try {
      ft.commit();
    } catch (Exception e) {
      // A commit that throws, for example IllegalStateException after the state has been saved, is
      // logged to Crashlytics instead of crashing, and the rest of the method still runs.
      Crashlytics.getInstance().core.logException(e);
    }
    final CoordinatorLayout.LayoutParams params =
        (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
    final AppBarLayout.LayoutParams toolbarParams =
        (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
    final AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
    // A simulated fling with negative vertical velocity is passed to the app bar behavior to move
    // the app bar toward its expanded position before the new scroll flags apply.
    behavior.onNestedFling(coordinatorLayout, appBarLayout, null, 0, -1000, true);
    if (collapsible) {
      toolbarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
          AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    } else {
      toolbarParams.setScrollFlags(0);
    }

    selectedIndex = navpos;
    actionBar.setTitle(title);

    updateFab(title);
  }

  /**
   * Same as showFragment, except that commit failures are silently dropped and the app bar
   * position and toolbar scroll flags are left untouched; only the toolbarScrollable field
   * changes.
   */
  public final void showFragmentQuietly(final Fragment f, final String tag2,
      boolean collapsible, int navpos, String title) {
    FragmentTransaction ft = super.getSupportFragmentManager().beginTransaction();

    toolbarScrollable = collapsible;
    ft.disallowAddToBackStack();
    ft.replace(R.id.container, f, tag2);
    try {
      ft.commit();
    } catch (Exception e) {
      // ignored
    }
    selectedIndex = navpos;
    actionBar.setTitle(title);

    updateFab(title);
  }

  /**
   * The button is chosen by exact comparison with the localized drawer_request and drawer_contact
   * strings. The home button is hidden and its layout behavior cleared in all three branches.
   */
  private void updateFab(String title) {
    final CoordinatorLayout.LayoutParams params =
        (CoordinatorLayout.LayoutParams) homeFab.getLayoutParams();

    // change the visible floating action button on the activity
    if (title.equals(getString(R.string.drawer_request))) {
      params.setBehavior(null);
      homeFab.setVisibility(View.GONE);
      contactFab.setVisibility(View.GONE);
      requestFab.setVisibility(View.VISIBLE);
      requestFab.setImageResource(R.drawable.request_fab_icon);
    } else if (title.equals(getString(R.string.drawer_contact))) {
      params.setBehavior(null);
      homeFab.setVisibility(View.GONE);
      requestFab.setVisibility(View.GONE);
      contactFab.setVisibility(View.VISIBLE);
      contactFab.setImageResource(R.drawable.contact_fab_icon);
    } else {
      params.setBehavior(null);
      requestFab.setVisibility(View.GONE);
      homeFab.setVisibility(View.GONE);
      contactFab.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Offline shows the exit dialog. No loaded groups shows the retry screen at index 99.
      // Otherwise the first wallpaper group opens at drawer index 2.
      case R.id.fab_home:
        if (!NetworkChecker.isOnline(activeInstance)) {
          AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).send(
              new HitBuilders.EventBuilder("Event", "open").setLabel("No Connection").build());
          showNoConnectionDialog();
        } else if (WallpaperCache.groups == null) {
          showFragment(new RetryFragment(), "retry", false, 99, getString(R.string.retry));
        } else {
          Fragment frag = new WallpaperFragment();
          Bundle data = new Bundle();
          wallpapers = WallpaperCache.groups;
          // Only the first group is passed to the fragment, and it is also kept in the static
          // cache for saving.
          cachedWallpapers = (WallpaperGroup) wallpapers.get(0);

          data.putSerializable("WallpaperFrag_data", cachedWallpapers.wallpapers);
          frag.setArguments(data);
          showFragment(frag, "wallpaper", true, 2, getString(R.string.drawer_wallpaper));
          // get all menu items from Navigation drawer
          Menu m = navigationView.getMenu();
          // get the menu item of the selected index
          MenuItem mi = m.getItem(selectedIndex);
          // on selection update the drawer item
          mi.setChecked(true);
        }
        break;
    }
  }

  private void showNoConnectionDialog() {
    // The positive button is wired to ExitDialogCallback.
    new MaterialDialog.Builder(activeInstance)
        .title(getString(R.string.noconnection))
        .content(getString(R.string.noconnection_msg))
        .positiveText(R.string.okay)
        .callback(new ExitDialogCallback(this))
        .theme(getDialogTheme())
        .build().show();
  }

  /**
   * Uses the same rule as ApplyActivity.getDialogTheme: flag 0 gives LIGHT, and anything else
   * gives DARK.
   */
  final Theme getDialogTheme() {
    if (ThemeManager.applyThemeFlag(this) == 0) {
      return Theme.LIGHT;
    } else {
      return Theme.DARK;
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    handleIntent(intent);
  }

  /**
   * Handles three independent checks in order: a search ACTION_VIEW, SET_WALLPAPER, and the
   * icon-picker actions.
   */
  private void handleIntent(Intent intent) {
    String action = intent.getAction();
    if (Intent.ACTION_VIEW.equals(intent.getAction())) {
      // The search suggestion URI is queried with managedQuery, which ties the cursor to this
      // activity's lifecycle.
      Cursor c = managedQuery(intent.getData(), null, null, null, null);
      // With IconPackManager.enabled the chosen icon's resource id goes to IconApplier; otherwise
      // a preview dialog is shown.
      if (IconPackManager.enabled) {
        if (c != null) {
          c.moveToFirst();
          // SUGGEST_COLUMN_ICON_1 is read as a drawable resource id, and this branch reads only
          // when the cursor is non-null.
          Integer id = c.getInt(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_ICON_1));

          IconApplier.apply(this, id);
        }
      } else {
        /* Icon Dialog
         * ---
         * Setup a custom dialog to show an icon selected
         * from the search interface.
         */
        try {
          // The try block sends a null cursor, a missing column or an unusable resource id to the
          // not-found snackbar instead of a crash.
          c.moveToFirst();
          Integer id = c.getInt(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_ICON_1));
          String name = c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));

          final MaterialDialog dialog =
              new MaterialDialog.Builder(this)
                  .customView(R.layout.dialog_icon, false)
                  .theme(getDialogTheme())
                  .positiveText(R.string.close)
                  .callback(new ReloadDialogCallback(this))
                  .build();

          View icon = dialog.getCustomView();
          final TextView dialogName = (TextView) icon.findViewById(R.id.icon_name);
          final ImageView dialogImage = (ImageView) icon.findViewById(R.id.icon);
          dialogName.setText(name);
          dialogImage.setImageResource(id);
          dialog.show();
        } catch (Exception e) {
          final Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content),
              getString(R.string.icon_dialog_not_found), Snackbar.LENGTH_LONG);
          snackBar.show();
        }
      }
    }
    // The wallpaper progress flag is reset for every intent, before the SET_WALLPAPER check.
    WallpaperState.inProgress = false;
    if (action != null && action.equalsIgnoreCase("android.intent.action.SET_WALLPAPER")) {
      if (!NetworkChecker.isOnline(this)) {
        showNoConnectionDialog();
      } else {
        // Shows a loading placeholder at navpos 0, then runs WallpaperLoadRunnable after 3000 ms.
        // No check for network is made again after the delay.
        showFragmentQuietly(new LoadingFragment(), "loading", false, 0, "Loading");
        delayHandler.postDelayed(new WallpaperLoadRunnable(this), 3000);
      }
    }
    // launch Drawable Picker when app is launched from an Icon Selector app
    if (action != null) {
      // Action names are matched case-insensitively against the generic pick actions and two
      // launcher-specific icon actions.
      if (action.equalsIgnoreCase("android.intent.action.GET_CONTENT")
          || action.equalsIgnoreCase("android.intent.action.PICK")
          || action.equalsIgnoreCase("org.adw.launcher.icons.ACTION_PICK_ICON")
          || action.equalsIgnoreCase("com.novalauncher.THEME")) {
        // If icons are not loaded yet, the loading screen is shown and IconsMenuSelector retries
        // after 3000 ms. Otherwise the icons fragment opens at drawer index 3.
        if (IconRepository.icons == null) {
          showFragmentQuietly(new LoadingFragment(), "loading", false, 0, "Loading");
          delayHandler.postDelayed(new IconsMenuSelector(this), 3000);
        } else {
          showFragmentQuietly(new IconsFragment(), "icons", true, 3, getString(R.string.drawer_icons));
          // get all menu items from Navigation drawer
          Menu m = navigationView.getMenu();
          // get the menu item of the selected index
          MenuItem mi = m.getItem(selectedIndex);
          // on selection update the drawer item
          mi.setChecked(true);
          // Enables picker mode, which the ACTION_VIEW branch above reads through
          // IconPackManager.enabled to choose between applying and previewing an icon.
          IconPackManager.setEnabled(true);
        }
      }
    }
  }

  /**
   * Clears the default ActionBar menu
   *
   * @param menu menu
   */
  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // The menu is emptied on every prepare, so the toolbar shows no action items.
    menu.clear();
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The home button opens the drawer instead of navigating up.
        drawerLayout.openDrawer(GravityCompat.START);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}

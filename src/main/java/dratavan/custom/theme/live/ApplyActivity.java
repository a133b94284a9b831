/*
 * Shows the detail screen for one launcher, picked by matching the "extra_name" extra against the
 * launcher_titles resource array. The matching index selects entries from the other parallel
 * launcher arrays. The backdrop uses that launcher's icon, and the floating button and first card
 * change depending on whether the launcher is installed. That card and two help cards fill a
 * RecyclerView. A tap on the floating button is handed to ApplyClickListener, and the static
 * getDialogTheme lets other classes pick LIGHT or DARK from the ThemeManager flag.
 */
package dratavan.custom.theme.live;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.afollestad.materialdialogs.Theme;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;

import dratavan.custom.theme.live.adapter.ApplyItemAdapter;
import dratavan.custom.theme.live.adapter.TextItem;
import dratavan.custom.theme.live.util.LauncherThemeApplier;
import dratavan.custom.theme.live.util.ThemeManager;

public class ApplyActivity extends AppCompatActivity {

  /**
   * Display name taken from the "extra_name" extra; it must be present, since the loop below calls
   * equals on it.
   */
  String appName;
  /**
   * Set only when a title matches appName, so it stays null when nothing matches.
   */
  String packageName;
  Boolean installed;
  /**
   * Raw list of TextItem cards built in onCreate and then copied into the adapter's items.
   */
  final ArrayList cards = new ArrayList();

  /**
   * Static so helper classes that hold this activity can pick the dialog theme: LIGHT when the
   * theme flag is 0, otherwise DARK.
   */
  static Theme getDialogTheme(ApplyActivity activity) {
    return ThemeManager.applyThemeFlag(activity) == 0 ? Theme.LIGHT : Theme.DARK;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The app theme is applied before super.onCreate and setContentView so the inflated views are
    // styled with it.
    ThemeManager.applyAppTheme(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_apply);
    final Intent intent = getIntent();
    appName = intent.getStringExtra("extra_name");
    installed = intent.getBooleanExtra("extra_installed", false);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // On API 19 and below the status bar is made translucent and SystemBarTintManager tints both
    // system bars.
    if (Build.VERSION.SDK_INT <= 19) {
      Window window = getWindow();
      WindowManager.LayoutParams winParams = window.getAttributes();
      final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
      winParams.flags |= bits;
      window.setAttributes(winParams);
      SystemBarTintManager tintManager = new SystemBarTintManager(this);
      tintManager.setStatusBarTintEnabled(true);
      tintManager.setNavigationBarTintEnabled(true);
    }

    final CollapsingToolbarLayout collapsingToolbar =
        (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
    collapsingToolbar.setTitle(appName);

    // These arrays are parallel: index i in each one describes the same launcher, so they must
    // share length and order. For example, a match at i = 2 reads packageNames[2], helpIcons[2],
    // helpWallpaper[2] and icon 2.
    final String[] name = getResources().getStringArray(R.array.launcher_titles);
    final String[] packageNames = getResources().getStringArray(R.array.launcher_packages);
    final String[] helpIcons = getResources().getStringArray(R.array.launcher_help_icons);
    final String[] helpWallpaper = getResources().getStringArray(R.array.launcher_help_wallpaper);
    final TypedArray themeIcons = getResources().obtainTypedArray(R.array.launcher_icons);

    final ImageView backdrop = (ImageView) findViewById(R.id.backdrop);
    final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab1);

    // Each matching title adds three cards. No match leaves the list empty and keeps the layout's
    // default backdrop and button icon, and a repeated title adds the cards again.
    for (int i = 0; i < name.length; i++) {

      if (appName.equals(name[i])) {
        packageName = packageNames[i];
        // -1 is the fallback id if entry i of launcher_icons is not a resource.
        backdrop.setImageResource(themeIcons.getResourceId(i, -1));
        TextItem applyItem;

        // Installed state is found by comparing the returned text with the localized
        // R.string.installed string, so both must come from the same resources.
        if (LauncherThemeApplier.getInstallStatus(this, packageNames[i])
            .equals(this.getString(R.string.installed))) {
          fab.setImageResource(R.drawable.app_ic_drawer_apply_dark);
          applyItem = new TextItem(getResources().getString(R.string.launcher_installed),
              getResources().getString(R.string.launcher_installed_note));
        } else {
          fab.setImageResource(R.drawable.app_ic_card_play_download_dark);
          applyItem = new TextItem(getResources().getString(R.string.launcher_notinstalled),
              getResources().getString(R.string.launcher_notinstalled_note));
        }
        // Card order is fixed: install status first, then icon help, then wallpaper help.
        this.cards.add(applyItem);
        TextItem helpItem =
            new TextItem(getString(R.string.launcher_card_title3), helpIcons[i]);
        this.cards.add(helpItem);
        TextItem wallpaperHelpItem =
            new TextItem(getString(R.string.launcher_card_title4), helpWallpaper[i]);
        this.cards.add(wallpaperHelpItem);
      }
    }

    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    final ApplyItemAdapter adapter = new ApplyItemAdapter(this);

    // The adapter's list is replaced rather than appended to, then notified before it is attached.
    adapter.items.clear();
    adapter.items.addAll(this.cards);
    adapter.notifyDataSetChanged();
    recyclerView.setAdapter(adapter);
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    // The TypedArray is recycled only after the loop, because getResourceId reads from it there.
    themeIcons.recycle();

    fab.setOnClickListener(new ApplyClickListener(this));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow simply closes this screen.
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}

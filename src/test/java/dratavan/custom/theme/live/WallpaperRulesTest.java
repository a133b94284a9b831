/*
 * Tests the rules inside the wallpaper screen's helpers: how the display size is picked from the
 * screen class, how download progress is shown, and how the column choice is stored and applied.
 * The listener tests build a full view with no network, so that only the calls the test makes
 * reach the listener. The columns test drives the wallpaper fragment's options menu and its
 * MaterialDialog.
 */
package dratavan.custom.theme.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import dratavan.custom.theme.live.core.wallpaper.Wallpaper;
import dratavan.custom.theme.live.util.PrefsStore;

public class WallpaperRulesTest extends AppTest {

    /** The full view, offline so that it loads nothing itself, and a listener on it. */
    private static WallpaperImageLoadListener listener() {
        // With no active network the activity starts no download of its own, which would otherwise
        // change the fields these tests read.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperFullActivity.class)
                .putExtra("wallpaper_activity_data", new Wallpaper());
        WallpaperFullActivity activity = Robolectric.buildActivity(WallpaperFullActivity.class, intent).setup().get();
        FloatingActionButton fab = (FloatingActionButton) activity.findViewById(R.id.fab_apply);
        // One button is passed for all three button parameters; only the activity's display size
        // and dialog are checked here.
        return new WallpaperImageLoadListener(activity, ImageLoader.getInstance(), fab, fab, fab);
    }

    /**
     * Qualifiers must be set before the activity is built; the 300x500 bitmap only triggers the
     * size choice, and the chosen display width is returned.
     */
    private static int widthFor(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        WallpaperImageLoadListener listener = listener();
        listener.onLoadingComplete("http://h/w.png", null, Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888));
        return listener.activity.displayWidth;
    }

    @Test
    public void theSizeFollowsTheScreenClassFirstMatchFirst() {
        // The values follow the screen class: hdpi gives 540, xhdpi 720, xxhdpi 1080 and xxxhdpi
        // 1440.
        assertEquals(540, widthFor("normal-hdpi"));
        assertEquals(720, widthFor("normal-xhdpi"));
        assertEquals(1080, widthFor("large-xxhdpi"));
        assertEquals(1440, widthFor("normal-xxxhdpi"));
        // small-xhdpi takes 1440 and not the xhdpi 720, so the small size rule is matched before
        // the density rules.
        assertEquals(1440, widthFor("small-xhdpi"));
    }

    @Test
    public void downloadProgressShowsPercentAndWholeKilobytes() {
        WallpaperImageLoadListener listener = listener();
        // Starts a load of a URL that is not cached first; the progress views below are read from
        // the activity's loadingDialog.
        listener.onLoadingStarted("http://localhost:8765/not-cached.png", null);
        DownloadProgressListener progress = new DownloadProgressListener(listener.activity);
        // 250000 of 1000000 bytes shows 25%, and the total shows as 1000000 / 1000 = 1000 KB.
        progress.onProgressUpdate("u", null, 250000, 1000000);
        android.view.View dialog = listener.activity.loadingDialog.getCustomView();
        assertEquals(25, ((ProgressBar) dialog.findViewById(R.id.progressHorizontal)).getProgress());
        assertEquals("1000 KB", ((TextView) dialog.findViewById(R.id.total)).getText().toString());
        // 1999 bytes rounds down to 1 KB, and a total of 0 still lets the current text update.
        progress.onProgressUpdate("u", null, 1999, 0);
        assertEquals("1 KB", ((TextView) dialog.findViewById(R.id.current)).getText().toString());
    }

    /** Opens the "Columns" dialog, checks the current choice is marked and picks another. */
    private static void choose(MainActivity activity, int option) {
        // The dialog lists column counts from one, so the stored count minus one is the index
        // expected to be checked.
        int current = PrefsStore.getNumberColumns(activity) - 1;
        // The menu item also reports the title "Columns", besides its id.
        activity.getSupportFragmentManager().findFragmentByTag("wallpaper").onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_columns) {
            @Override
            public CharSequence getTitle() {
                return "Columns";
            }
        });
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(current, dialog.getSelectedIndex());
        android.widget.ListView options = dialog.getListView();
        // The ListView creates its rows only after a measure and layout pass; without it
        // getChildAt returns null.
        options.measure(500, 500);
        options.layout(0, 0, 500, 500);
        options.performItemClick(options.getChildAt(option), option, option);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @Test
    public void theColumnsChoiceIsKeptAndRedrawsTheList() throws InterruptedException {
        MainActivity activity = WallpaperTest.wallpaperList();
        // Option 0 is one column, which switches the list to a plain LinearLayoutManager.
        choose(activity, 0);
        assertEquals(LinearLayoutManager.class, WallpaperTest.list(activity).getLayoutManager().getClass());
        assertEquals(1, PrefsStore.getNumberColumns(activity));
        // Option 2 is three columns, which switches back to a grid with span count 3.
        choose(activity, 2);
        assertEquals(3, ((GridLayoutManager) WallpaperTest.list(activity).getLayoutManager()).getSpanCount());
    }
}

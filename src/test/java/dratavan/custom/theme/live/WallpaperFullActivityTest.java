/*
 * Covers the full-screen wallpaper view and a list card's apply button, from download through
 * resize, save, crop and setting the device wallpaper. Wallpapers come from WallpaperCache once
 * the background manifest load has filled it. Most tests wait with await, because downloads finish
 * off the main thread. The failure tests change a wallpaper's URL in the shared cache before
 * opening a screen, so that screen downloads from MISSING.
 */
package dratavan.custom.theme.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dratavan.custom.theme.live.core.wallpaper.Wallpaper;
import dratavan.custom.theme.live.core.wallpaper.WallpaperCache;
import dratavan.custom.theme.live.core.wallpaper.crop.CropImageActivity;

public class WallpaperFullActivityTest extends AppTest {

    /**
     * A URL whose download is expected to fail. The tests point a wallpaper at it to reach the
     * error paths.
     */
    private static final String MISSING = "http://localhost:8765/missing.png";

    /**
     * Starts the full view with the wallpaper passed under "wallpaper_activity_data".
     */
    private static WallpaperFullActivity open(Wallpaper wallpaper) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperFullActivity.class)
                .putExtra("wallpaper_activity_data", wallpaper);
        return Robolectric.buildActivity(WallpaperFullActivity.class, intent).setup().get();
    }

    /**
     * Waits first for the manifest and then for the resized bitmap, so that callers see a finished
     * download of the first wallpaper.
     */
    private static WallpaperFullActivity loaded() throws InterruptedException {
        await(() -> WallpaperCache.groups != null);
        WallpaperFullActivity activity = open(WallpaperCache.groups.get(0).wallpapers.get(0));
        await(() -> activity.bitmap != null);
        return activity;
    }

    private static String snackbarText(android.app.Activity activity) throws InterruptedException {
        await(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    private static Bitmap deviceWallpaper() {
        return DeviceWallpaper.current;
    }

    @Test
    public void downloadsTheImageWithProgressAndSizesItForTheScreen() throws InterruptedException {
        WallpaperFullActivity activity = loaded();
        // After a successful load nothing is pending and the progress dialog is closed.
        assertTrue(!activity.pending && !activity.loadingDialog.isShowing());
        // The downloaded original is 360 wide; the displayed bitmap is scaled up to the 540 px
        // display width.
        assertEquals(360, activity.originalBitmap.getWidth());
        // The default screen is normal mdpi, which takes the small size.
        assertEquals(540, activity.displayWidth);
        assertEquals(960, activity.displayHeight);
        assertEquals(540, activity.bitmap.getWidth());
    }

    @Test
    public void aFailedDownloadClosesTheDialogAndSaysSo() throws InterruptedException {
        await(() -> WallpaperCache.groups != null);
        Wallpaper wallpaper = WallpaperCache.groups.get(0).wallpapers.get(0);
        // The cached object itself is changed, so the screen opened next downloads from MISSING.
        wallpaper.url = MISSING;
        WallpaperFullActivity activity = open(wallpaper);
        // Once pending clears, the dialog must be closed and a snackbar must report the failure.
        await(() -> !activity.pending);
        assertTrue(!activity.loadingDialog.isShowing());
        assertEquals("The wallpaper could not be downloaded", snackbarText(activity));
    }

    @Test
    public void saveWritesTheImageIntoTheWallpaperFolder() throws InterruptedException {
        WallpaperFullActivity activity = loaded();
        activity.findViewById(R.id.fab_save).performClick();
        // The saved file is named after the wallpaper and holds the original 360 px image, not the
        // resized one.
        File saved = new File(activity.wallpaperDir, "forest.png");
        assertEquals("Wallpaper saved to " + saved, snackbarText(activity));
        assertEquals(360, BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }

    @Test
    public void applySavesThePngAndTheCropScreenSetsTheWallpaper() throws InterruptedException {
        WallpaperFullActivity activity = loaded();
        activity.findViewById(R.id.fab_apply).performClick();
        // Apply writes the PNG and then finishes this screen, which happens off the main thread,
        // hence the wait.
        await(activity::isFinishing);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets the display size as its aspect ratio and size limit, and the 540 px
        // resized PNG as its input.
        assertEquals(540, crop.getIntExtra("aspect_x", 0));
        assertEquals(960, crop.getIntExtra("max_y", 0));
        assertEquals(540, BitmapFactory.decodeFile(crop.getData().getPath()).getWidth());

        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The crop frame comes once the picture has loaded in the background.
        await(() -> cropScreen.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick() && cropScreen.isFinishing());
        // Finishing the crop writes the file named by EXTRA_OUTPUT and sets the device wallpaper.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(new File(output.getPath()).exists());
        assertTrue(deviceWallpaper() != null);
    }

    @Test
    public void closeFinishes() throws InterruptedException {
        WallpaperFullActivity activity = loaded();
        activity.findViewById(R.id.fab_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCardsApplyButtonSetsTheDeviceWallpaper() throws InterruptedException {
        MainActivity activity = WallpaperTest.wallpaperList();
        WallpaperTest.list(activity).getChildAt(1).findViewById(R.id.apply).performClick();
        // A card's apply button downloads and sets the wallpaper without opening the full view,
        // using the 360 px original.
        await(() -> deviceWallpaper() != null);
        assertEquals(360, deviceWallpaper().getWidth());
    }

    @Test
    public void aCardsCancelledOrFailedDownloadAppliesNothing() throws InterruptedException {
        await(() -> WallpaperCache.groups != null);
        // Only the second wallpaper is broken, so the first card still downloads normally and can
        // be cancelled.
        WallpaperCache.groups.get(0).wallpapers.get(1).url = MISSING;
        MainActivity activity = WallpaperTest.wallpaperList();
        RecyclerView list = WallpaperTest.list(activity);

        list.getChildAt(0).findViewById(R.id.apply).performClick();
        MaterialDialog loading = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The negative button on the loading dialog cancels the first card's download.
        loading.getActionButton(DialogAction.NEGATIVE).performClick();
        // Time for the local download to finish: a completed one would open the apply dialog.
        Thread.sleep(500);
        idle();
        // Still being the latest dialog shows that no apply dialog opened after the cancel.
        assertSame(loading, ShadowDialog.getLatestDialog());

        list.getChildAt(1).findViewById(R.id.apply).performClick();
        MaterialDialog failing = (MaterialDialog) ShadowDialog.getLatestDialog();
        await(() -> !failing.isShowing());
        assertTrue(!failing.isShowing());
        assertEquals("The wallpaper could not be downloaded", snackbarText(activity));
        // Neither the cancelled nor the failed download sets a device wallpaper.
        assertTrue(deviceWallpaper() == null);
    }
}

/*
 * Full-screen viewer for the one wallpaper passed in the launching intent. It applies its theme,
 * wires the apply, save and back floating buttons to their listeners, and loads the image into a
 * zoomable PhotoView. When offline it shows a no-connection dialog instead of loading. When
 * online, the shared ImageLoader displays the wallpaper URL and reports to
 * WallpaperImageLoadListener and DownloadProgressListener. scaleCenterCrop resizes a bitmap so
 * that it covers a target size.
 */
package dratavan.custom.theme.live;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.io.File;

import dratavan.custom.theme.live.core.wallpaper.NetworkChecker;
import dratavan.custom.theme.live.core.wallpaper.ScalingLogic;
import dratavan.custom.theme.live.core.wallpaper.Wallpaper;
import dratavan.custom.theme.live.util.ThemeManager;
import uk.co.senab.photoview.PhotoView;

public class WallpaperFullActivity extends AppCompatActivity {
    public PhotoView photoView;
    int displayWidth;
    int displayHeight;
    Wallpaper wallpaper;
    Bitmap bitmap;

    Bitmap originalBitmap;
    MaterialDialog loadingDialog;
    Boolean pending = false;
    /**
     * Wallpaper folder on external storage, set in onCreate.
     */
    File wallpaperDir;

    @Override
    public void onCreate(Bundle savedInstanceState ) {
        // The theme is applied before super.onCreate so it is in place when the window is created.
        ThemeManager.applyWallpaperTheme(this);
        super.onCreate(savedInstanceState);
        // The path joins the main, theme and wallpaper storage folder string resources with
        // slashes under the external storage root.
        wallpaperDir = new File(Environment.getExternalStorageDirectory(), (super.getResources().getString(R.string.main_external_storage_folder) + "/" + super.getResources().getString(R.string.theme_external_storage_folder) + "/" + super.getResources().getString(R.string.wallpaper_external_storage_folder)));
        setContentView(R.layout.activity_wallpaper_full);
        FloatingActionButton fab_apply = (FloatingActionButton) findViewById(R.id.fab_apply);
        fab_apply.setIcon(R.drawable.app_ic_menu_set_as);
        fab_apply.setOnClickListener(new SetWallpaperClickListener(this));
        FloatingActionButton saveWallpaper = (FloatingActionButton) findViewById(R.id.fab_save);
        saveWallpaper.setIcon(R.drawable.app_ic_menu_save);
        saveWallpaper.setOnClickListener(new SaveWallpaperClickListener(this));
        FloatingActionButton fab_back = (FloatingActionButton) findViewById(R.id.fab_back);
        fab_back.setIcon(R.drawable.app_ic_menu_exit);
        fab_back.setOnClickListener(new CloseClickListener(this));
        photoView = (PhotoView) findViewById(R.id.wp_image);
        // CENTER_CROP fills the whole view and cuts off whatever part of the image does not fit.
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The key must match the one written in onSaveInstanceState. A missing extra leaves
        // wallpaper null, and the connected path then dereferences wallpaper.url.
        wallpaper = (Wallpaper) getIntent().getSerializableExtra("wallpaper_activity_data");
        assert wallpaper != null;
        // When offline, only the dialog is shown and the image load is never started.
        if (!NetworkChecker.isOnline(this)) {
            new MaterialDialog.Builder(this).title(getString(R.string.noconnection)).content(getString(R.string.noconnection_msg)).positiveText(R.string.okay).callback(new NoConnectionDialogCallback(this)).theme(getDialogTheme()).build().show();
        }
        else
        {
            // The display options argument is null, so the loader uses the default display options
            // from its configuration.
            ImageLoader.getInstance().displayImage(wallpaper.url, new ImageViewAware(photoView), null, new WallpaperImageLoadListener(this, ImageLoader.getInstance(), fab_apply, fab_back, saveWallpaper), new DownloadProgressListener(this));
        }

    }

    final Theme getDialogTheme() {
        // Flag 0 selects LIGHT; any other value selects DARK.
        return ThemeManager.applyThemeFlag(this) == 0 ? Theme.LIGHT : Theme.DARK;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends a UX open event labelled wallpaperfull each time the activity starts, including on
        // returns from the background.
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UX", "open").setLabel("wallpaperfull").build());
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putSerializable("wallpaper_activity_data", wallpaper);
        // originalBitmap is stored under the bitmap key next to the serialized wallpaper.
        bundle.putParcelable("bitmap", originalBitmap);
        super.onSaveInstanceState(bundle);
    }

    // Scales the bitmap up until it covers newWidth x newHeight, then center-crops any extra height.
    static Bitmap scaleCenterCrop(Bitmap source, int newWidth, int newHeight) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // growPercent is the change in width as a percentage, and the height grows by the same
        // percentage so the aspect ratio is kept. Example: 500x1000 to 1080x1920 gives growPercent
        // 116 and scaledHeight 2160, which already covers 1920.
        float growPercent = (float) (newWidth - sourceWidth) / sourceWidth * 100.0F;
        float scaledHeight = sourceHeight * growPercent / 100.0F + sourceHeight;
        float scaledWidth = newWidth;
        // If matching the width leaves the height short, both sides grow by the extra percentage
        // the height still needs. Example: 1000x500 to 1080x1920 gives 8 percent and height 540,
        // then totalPercent 284, which gives a 3840x1920 target.
        if (scaledHeight < newHeight) {
            float totalPercent = (newHeight - scaledHeight) / sourceHeight * 100.0F + growPercent;
            scaledHeight = sourceHeight + sourceHeight * totalPercent / 100.0F;
            scaledWidth = totalPercent * sourceWidth / 100.0F + sourceWidth;
        }
        int targetHeight = Math.round(scaledHeight);
        int targetWidth = Math.round(scaledWidth);

        // With FIT, the whole source bitmap is drawn stretched into the target rectangle; CROP
        // would first trim the source around its center to match the target's aspect ratio.
        int scaling = ScalingLogic.FIT;
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        Rect srcRect;
        if (scaling == ScalingLogic.CROP) {
            float targetAspect = (float) targetWidth / targetHeight;
            if ((float) srcWidth / srcHeight > targetAspect) {
                int cropWidth = (int) (srcHeight * targetAspect);
                int left = (srcWidth - cropWidth) / 2;
                srcRect = new Rect(left, 0, cropWidth + left, srcHeight);
            } else {
                int cropHeight = (int) (srcWidth / targetAspect);
                int top = (srcHeight - cropHeight) / 2;
                srcRect = new Rect(0, top, srcWidth, cropHeight + top);
            }
        } else {
            srcRect = new Rect(0, 0, srcWidth, srcHeight);
        }

        Rect targetRect = new Rect(0, 0, targetWidth, targetHeight);
        // The destination is always ARGB_8888, and FILTER_BITMAP_FLAG smooths the scaled pixels.
        Bitmap dest = Bitmap.createBitmap(targetRect.width(), targetRect.height(), Bitmap.Config.ARGB_8888);
        new Canvas(dest).drawBitmap(source, srcRect, targetRect, new Paint(Paint.FILTER_BITMAP_FLAG));

        // Only extra height triggers the final centered crop. In the 500x1000 case, 1080x2160 is
        // cut at offset (0, 120) to give 1080x1920. Extra width alone, as in the 3840x1920 case,
        // is returned unchanged.
        return dest.getHeight() > newHeight
                ? Bitmap.createBitmap(dest, (dest.getWidth() - newWidth) / 2, (dest.getHeight() - newHeight) / 2, newWidth, newHeight)
                : dest;
    }
}

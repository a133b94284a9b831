package dratavan.custom.theme.live.core.wallpaper.crop;

import android.app.WallpaperManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.io.InputStream;

/**
 * The crop screen: android-crop's, which shows the picture with a frame of the aspect_x/aspect_y
 * extras and writes the crop, at most max_x by max_y, to the output extra. A confirmed crop is
 * then set as the device wallpaper; a cancelled one sets nothing.
 */
public class CropImageActivity extends com.soundcloud.android.crop.CropImageActivity {

    @Override
    public void finish() {
        // Only the done button saves, and the crop is written before the screen finishes.
        if (isSaving()) {
            Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (InputStream in = getContentResolver().openInputStream(output)) {
                WallpaperManager.getInstance(this).setStream(in);
            } catch (IOException e) {
                Crashlytics.getInstance().core.logException(e);
            }
        }
        super.finish();
    }
}

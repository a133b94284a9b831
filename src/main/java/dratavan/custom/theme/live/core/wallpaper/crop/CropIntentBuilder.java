package dratavan.custom.theme.live.core.wallpaper.crop;

import android.content.Intent;
import android.net.Uri;

/**
 * The crop screen's intent, with the picture to crop as its data; callers add the extras.
 */
public final class CropIntentBuilder {
    public final Intent intent;

    public CropIntentBuilder(Uri source) {
        intent = new Intent().setData(source);
    }
}

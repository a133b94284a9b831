/*
 * Renders the app's launcher screen off-device to show what a first start looks like.
 */
package dratavan.custom.theme.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: Robolectric, as the host, has created ThemeApp; this starts the launcher
 * activity that the manifest names, prints the texts its screen shows and writes a picture of
 * it to target/start.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // The launcher activity is found through the manifest's MAIN/LAUNCHER filter and is not
        // named in code; get(0) throws if no activity matches.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class)).setup().get();
        idle();
        View screen = activity.getWindow().getDecorView();
        // The picture takes the decor view's size after setup, so it matches the laid-out screen.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        System.out.println("Screen: " + info.activityInfo.name);
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog open at start, for example the license refusal, is drawn on top of the screen
        // picture.
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // The dialog window is measured at most as large as the screen; without this pass its
            // width and height stay 0 and it draws nothing.
            window.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            // The screen is dimmed with a partly opaque black before the dialog is drawn, the way
            // a dialog scrim looks on a device.
            canvas.drawARGB(0x99, 0, 0, 0);
            // Centers the dialog: on a 480 px wide screen a 400 px dialog is shifted by (480 -
            // 400) / 2 = 40 px.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            System.out.println("Dialog:");
            printTexts(window);
        }
        // A relative path, so the file lands under the working directory's target folder, which
        // must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }

    /**
     * Walks the view tree depth-first and prints every non-empty text. An invisible or gone view
     * is skipped with all of its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Sets the device wallpaper from the bitmap held by WallpaperAdapter while a loading dialog is
 * shown. onPreExecute builds the dialog on the UI thread and stores it in adapter.dialog.
 * doInBackground runs applyWallpaper off the UI thread, and onPostExecute dismisses that same
 * dialog and reports the result in a Snackbar. The adapter's dialog and bitmap fields are shared
 * state, so bitmap has to be set before the task is executed.
 */
package dratavan.custom.theme.live.adapter;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import dratavan.custom.theme.live.MainActivity;
import dratavan.custom.theme.live.R;
import dratavan.custom.theme.live.core.wallpaper.Wallpaper;

final class ApplyWallpaperTask extends AsyncTask {

    /**
     * Reference to parent control
     */
    final WallpaperAdapter adapter;

    /**
     * Context
     */
    Context context;

    /**
     * View
     */
    View view;

    /**
     * Wallpaper
     */
    Wallpaper wallpaper;

    /**
     * Constructor
     */
    public ApplyWallpaperTask(WallpaperAdapter wallpaperAdapter, Context _context, Wallpaper _wallpaper, View _view) {
        adapter = wallpaperAdapter;
        context = _context;
        wallpaper = _wallpaper;
        view = _view;
    }

    /**
     * Init modal
     */
    @Override
    protected final void onPreExecute() {
        // The dialog is kept on the adapter rather than in a local so that onPostExecute can reach
        // it. Its negative button goes to ApplyDialogCallback, which only dismisses the dialog.
        adapter.dialog = new MaterialDialog.Builder(adapter.context)
                .title(adapter.context.getString(R.string.wallpaper_dialog_apply))
                .negativeText(adapter.context.getString(R.string.cancel))
                .customView(R.layout.dialog_loading, false)
                .callback(new ApplyDialogCallback(this))
                .theme(WallpaperAdapter.getDialogTheme(adapter))
                .build();

        adapter.dialog.show();
    }

    /**
     * Wrapper around `applyWallpaper` so it can be called by executor
     */
    @Override
    protected final Object doInBackground(final Object[] ignored) {
        return applyWallpaper();
    }

    /**
     * Done, dismiss dialog
     */
    @Override
    protected final void onPostExecute(Object obj) {

        adapter.dialog.dismiss();

        // The name comes from the Wallpaper passed to the constructor, and the Snackbar is
        // anchored to the content view of MainActivity.activeInstance.
        Snackbar.make(MainActivity.activeInstance.getWindow().getDecorView().findViewById(android.R.id.content).findViewById(android.R.id.content), "Wallpaper " + wallpaper.name + " has been applied", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Applies bitmap stored in the adapter to device wallpaper
     */
    private Void applyWallpaper() {

        final WallpaperManager wm =
                WallpaperManager.getInstance(
                        MainActivity.activeInstance
                );
        try {
            wm.setBitmap(adapter.bitmap);
        } catch (IOException e) {

            // The IOException is printed and sent to Crashlytics but not rethrown. Null is
            // returned either way, so onPostExecute still shows the applied message.
            e.printStackTrace();

            Crashlytics c = Crashlytics.getInstance();
            c.core.logException(e);
        }
        return null;
    }
}

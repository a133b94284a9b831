/*
 * Builds a list of drawable resource IDs from the names in the icon_pack_new string array, doing
 * the lookup off the UI thread. Back on the UI thread, it hides the progress bar in the dialog's
 * custom view and hands the list to the grid through an IconAdapter. The constructor sets only the
 * grid and the dialog, so the public activity field must be assigned before execute.
 */
package dratavan.custom.theme.live.dialog;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.GridView;

import com.afollestad.materialdialogs.MaterialDialog;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import dratavan.custom.theme.live.R;

/**
 * An AsyncTask that loads the icons listed in R.array.icon_pack_new and sets them to a GridView
 */
public final class IconLoadTask extends AsyncTask {

    final private String taskTag;
    private GridView gridView;
    private MaterialDialog dialog;
    public Activity activity;
    public ArrayList icons;

    public IconLoadTask(GridView view, MaterialDialog dialog) {
        taskTag = "AsyncTaskIconsNew";
        gridView = view;
        this.dialog = dialog;
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        icons = new ArrayList();
        String[] strarrFilename = activity.getResources().getStringArray(R.array.icon_pack_new);
        int itemscr = 0;
        int length = strarrFilename.length;
        while(itemscr < length) {
            String fileName = strarrFilename[itemscr];
            StringBuffer resourcePath = new StringBuffer();
            resourcePath.append("drawable/").append(fileName);
            // The type is part of the name, so "ic_x" is looked up as "drawable/ic_x" in this
            // app's package, with a null type argument.
            int resourceId = this.activity.getResources().getIdentifier(resourcePath.toString(), null, this.activity.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, so unknown names are skipped
            // and the list can be shorter than the array.
            if (resourceId != 0) {
                this.icons.add(resourceId);
            }
            ++itemscr;
        }
        return this.icons;
    }

    /**
     * when finished we add them all to the GridView
     * @param result the list of icons
     */
    @Override
    protected final void onPostExecute(Object result) {
        ArrayList list = (ArrayList) result;
        // The dialog's custom view must contain a view with the ID dialog_progress.
        CircularProgressBar progressBar = (CircularProgressBar) dialog.getCustomView().findViewById(R.id.dialog_progress);
        progressBar.setVisibility(android.view.View.GONE);
        gridView.setAdapter(new IconAdapter(activity, list));
    }

    /**
     * An unused method of the AsyncTask class
     * @param objects unused objects
     */
    @Override
    protected final void onProgressUpdate(Object[] objects) {
    }
}

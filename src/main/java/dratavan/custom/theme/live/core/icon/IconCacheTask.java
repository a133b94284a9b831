/*
 * Resolves every name in the six section arrays to a drawable id on a background thread, then
 * publishes the results on the main thread into IconRepository's six per-tab lists and its
 * combined icons list. The context field is read by doInBackground, so it must be set before
 * execute. IconPrefs.changed is set last, after the lists are in place, so an icons screen that
 * rebuilds on it sees them complete.
 */
package dratavan.custom.theme.live.core.icon;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import dratavan.custom.theme.live.R;

/**
 * Fills IconRepository from the six section arrays of drawable names, off the main thread.
 */
public final class IconCacheTask extends AsyncTask<Void, Void, ArrayList<ArrayList<Integer>>> {

    /**
     * The arrays of drawable names, one per icons tab, in tab order.
     */
    static final int[] SECTIONS = {R.array.icons_section1, R.array.icons_section2,
            R.array.icons_section3, R.array.icons_section4, R.array.icons_section5,
            R.array.icons_section6};

    public Context context;

    /**
     * Resolves a name the way IconLoadTask does; 0 when no drawable has that name.
     */
    static int drawableId(Context context, String name) {
        return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
    }

    @Override
    protected ArrayList<ArrayList<Integer>> doInBackground(Void... params) {
        ArrayList<ArrayList<Integer>> sections = new ArrayList<>();
        for (int section : SECTIONS) {
            ArrayList<Integer> ids = new ArrayList<>();
            for (String name : context.getResources().getStringArray(section)) {
                int id = drawableId(context, name);
                // getIdentifier returns 0 for a name with no drawable, so such names are dropped;
                // an array of five names with one unknown gives a list of four ids.
                if (id != 0) {
                    ids.add(id);
                }
            }
            sections.add(ids);
        }
        return sections;
    }

    @Override
    protected void onPostExecute(ArrayList<ArrayList<Integer>> sections) {
        IconRepository.section1Icons = sections.get(0);
        IconRepository.section2Icons = sections.get(1);
        IconRepository.section3Icons = sections.get(2);
        IconRepository.section4Icons = sections.get(3);
        IconRepository.section5Icons = sections.get(4);
        IconRepository.section6Icons = sections.get(5);
        // Sections are concatenated in tab order, so an icon of section 2 sits in icons at its own
        // index plus the size of section 1.
        ArrayList<Integer> all = new ArrayList<>();
        for (ArrayList<Integer> section : sections) {
            all.addAll(section);
        }
        // icons turning from null to a list is what waiting code polls as the sign that loading
        // has finished.
        IconRepository.icons = all;
        IconPrefs.changed = true;
    }
}

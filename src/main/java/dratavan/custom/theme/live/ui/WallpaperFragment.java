package dratavan.custom.theme.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;

import dratavan.custom.theme.live.AnalyticsTarget;
import dratavan.custom.theme.live.AnalyticsTrackers;
import dratavan.custom.theme.live.R;
import dratavan.custom.theme.live.WallpaperFullActivity;
import dratavan.custom.theme.live.core.wallpaper.Wallpaper;
import dratavan.custom.theme.live.adapter.CardClickListener;
import dratavan.custom.theme.live.adapter.WallpaperAdapter;
import dratavan.custom.theme.live.util.PrefsStore;
import dratavan.custom.theme.live.util.ThemeManager;

/**
 * Lists one group's wallpapers as a list or grid and opens the full-screen view when one is
 * tapped.
 */
public final class WallpaperFragment extends Fragment implements CardClickListener {

    /**
     * Key for retrieving wallpapers from a bundle
     */
    public static final String KEY_WALLPAPER_FRAGMENT_DATA = "WallpaperFrag_data";

    /**
     * Recyclerview
     */
    RecyclerView recyclerView;

    /**
     * Stored wallpaper data
     */
    private ArrayList<Wallpaper> wallpapers;

    /**
     * Constructor
     */
    public WallpaperFragment() {
        // Required empty constructor
    }

    /**
     * Set some states of the fragment
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment has an options menu in the action bar
        setHasOptionsMenu(true);
        // Keep the fragment state across configuration changes
        setRetainInstance(true);

        // Arguments must be set before the fragment is added; a null bundle fails on the next
        // line.
        Bundle wallData = super.getArguments();
        wallpapers = (ArrayList<Wallpaper>)
                wallData.getSerializable(KEY_WALLPAPER_FRAGMENT_DATA);
    }

    /**
     * Inflates and returns fragments layout
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {

        final View rootView =
                inflater.inflate(R.layout.fragment_wall_list, container, false);

        return rootView;
    }

    /**
     * Setup views
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The RecyclerView's own size does not depend on its contents, so adapter changes need no
        // relayout of it.
        recyclerView.setHasFixedSize(true);

        // 1 column is shown in a linear layout, else a grid
        if (PrefsStore.getNumberColumns(getActivity()) == 1) {
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(getActivity()));
        } else if (PrefsStore.getNumberColumns(getActivity()) == 2) {
            recyclerView.setLayoutManager(
                    new GridLayoutManager(getActivity(), 2));
        } else {
            recyclerView.setLayoutManager(
                    new GridLayoutManager(getActivity(), 3));
        }

        // Passes the dataset to display
        final WallpaperAdapter adapter =
                new WallpaperAdapter(getActivity(), wallpapers);
        // Card taps come back to onCardClick below.
        adapter.listener = this;
        // Sets the adapter on the RecyclerView
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the view slide up animation
     */
    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so recyclerView is already set.
        final YoYo.AnimationComposer animator = YoYo.with(Techniques.SlideInUp);
        animator.duration(1000);
        animator.playOn(recyclerView);
    }

    /**
     * Sets tracking on fragment start
     */
    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new HitBuilders.EventBuilder("UI", "Open").setLabel("wallpaper").build());
    }

    /**
     * Shows the fullscreen wallpaper view when a wallpaper is clicked
     *
     * @param position Wallpaper position clicked
     */
    @Override
    public final void onCardClick(final int position) {
        // position indexes wallpapers directly, the same list handed to the adapter.
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new HitBuilders.EventBuilder("UX", "View Wallpaper").setLabel(wallpapers.get(position).name).build());

        // Stop the image loader's running tasks and forget its pending loads
        ImageLoader.getInstance().stop();

        // Launch the WallpaperFullActivity with the wallpaper data being passed
        final Intent intent =
                new Intent(getActivity(), WallpaperFullActivity.class);

        // The receiving activity has to read the wallpaper back under this same key.
        intent.putExtra("wallpaper_activity_data",
                (Serializable) wallpapers.get(position));
        startActivity(intent);
    }

    /**
     * Setup action bar items
     */
    @Override
    public final void onPrepareOptionsMenu(final Menu menu) {
        // Inflates into the menu it is given each time the menu is prepared.
        getActivity().getMenuInflater().inflate(R.menu.wall_menu, menu);

        // Allows wallpaper ordering/gridsize toggle to show as an action
        // always on the right
        menu.findItem(R.id.menu_item_columns)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Handle action bar clicks
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
            // Matches by title text, so renaming the "Columns" item in the menu resource stops
            // this branch from running.
            if (item.getTitle().equals("Columns")) {

            // Dialog theme follows the app theme
            Theme themeMode = Theme.DARK;
            // Any value other than 0 keeps the default chosen above.
            if (ThemeManager.applyThemeFlag(getActivity()) == 0) {
                themeMode = Theme.LIGHT;
            }

            // Preselects the current setting: 1 column gives 0, 2 gives 1, anything else gives 2.
            // ColumnChangeCallback reverses this mapping.
            int selectedIndex = 2;
            if (PrefsStore.getNumberColumns(getActivity()) == 1) {
                selectedIndex = 0;
            } else if (PrefsStore.getNumberColumns(getActivity()) == 2) {
                selectedIndex = 1;
            }

            new MaterialDialog.Builder(getActivity())
                    .title("Columns")
                    .items(getResources().getStringArray(R.array.column_options))
                    .content("")
                    .itemsCallbackSingleChoice(selectedIndex, new ColumnChangeCallback(this))
                    .positiveText(getString(R.string.okay))
                    .theme(themeMode)
                    .build()
                    .show();
            // true marks the click as handled, so it is not passed on.
            return true;
        }

        // Every other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}

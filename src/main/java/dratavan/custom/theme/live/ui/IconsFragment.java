/*
 * Hosts the icon categories: a ViewPager fed by IconsPagerAdapter and linked to the activity's
 * shared TabLayout. On view creation it shows the tabs, makes them scrollable and hides the
 * activity's progress spinner; onDestroyView hides the tabs again. onResume rebuilds the pager
 * once whenever the static IconPrefs.changed flag is set, then clears it. The options menu adds a
 * search item whose drop-down panel follows the theme, and onPause hides the keyboard and asks for
 * a new menu pass.
 */
package dratavan.custom.theme.live.ui;

import android.app.SearchManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.google.android.gms.analytics.HitBuilders;

import dratavan.custom.theme.live.AnalyticsTarget;
import dratavan.custom.theme.live.AnalyticsTrackers;
import dratavan.custom.theme.live.R;
import dratavan.custom.theme.live.core.icon.IconPrefs;
import dratavan.custom.theme.live.adapter.IconsPagerAdapter;
import dratavan.custom.theme.live.util.ThemeManager;

public final class IconsFragment extends Fragment
{

    /**
     * These fields are set in onViewCreated and read by onResume and onDestroyView, which depend
     * on that order.
     */
    ViewPager viewPager;
    TabLayout tabLayout;
    SearchView searchView;
    MenuItem searchItem;

    public IconsFragment()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        // The fragment object survives configuration changes, so onCreate is not rerun, but
        // onCreateView and onViewCreated are, and they rebuild the pager each time.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        return layoutinflater.inflate(R.layout.fragment_icons, viewgroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        viewPager = (ViewPager)view.findViewById(R.id.viewpager);
        // The tabs and spinner belong to the
        // activity, so this screen sets their state on entry.
        viewPager.setVisibility(View.VISIBLE);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        viewPager.setAdapter(new IconsPagerAdapter(getChildFragmentManager(), getActivity()));
        tabLayout = (TabLayout)getActivity().findViewById(R.id.tabs);
        tabLayout.setVisibility(View.VISIBLE);
        // Scrollable, so many categories don't squeeze into fixed-width tabs.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Linking after the adapter is set lets the tabs take the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        ((ProgressBar)getActivity().findViewById(R.id.base_progressSpinner)).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new HitBuilders.EventBuilder("UI", "Open").setLabel("icons").build());
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // The flag is static and is set outside this class. A new adapter replaces the old pages,
        // the tabs are relinked to it, and the flag is cleared so the rebuild happens once per
        // change.
        if (IconPrefs.changed)
        {
            viewPager.setAdapter(new IconsPagerAdapter(getChildFragmentManager(), getActivity()));
            tabLayout.setupWithViewPager(viewPager);
            IconPrefs.changed = false;
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // The menu is invalidated so it gets a new prepare pass. The next line hides the keyboard
        // using this fragment's window token, so getView() must still be non-null here.
        getActivity().invalidateOptionsMenu();
        ((InputMethodManager)getActivity().getSystemService("input_method")).hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // The tab bar is shared with the activity, so it is hidden when this view
        // goes away.
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // Defers to the default handling; the search item is handled by the SearchView set up in
        // onPrepareOptionsMenu.
        return super.onOptionsItemSelected(menuitem);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu)
    {
        // Inflating here, rather than in onCreateOptionsMenu, runs on every prepare pass,
        // including those triggered by invalidateOptionsMenu.
        getActivity().getMenuInflater().inflate(R.menu.icon_menu, menu);
        searchItem = menu.findItem(R.id.search);
        SearchManager searchmanager = (SearchManager)getActivity().getSystemService("search");
        searchView = (SearchView)searchItem.getActionView();
        // search_src_text is the SearchView's inner text field; the null check skips the styling
        // if it is not found.
        SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete)searchView.findViewById(R.id.search_src_text);
        if (searchText != null)
        {
            // A theme flag of 0 picks the light drop-down panel; any other value picks the dark
            // one.
            if (ThemeManager.applyThemeFlag(getActivity()) == 0)
            {
                searchText.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.app_menu_dropdown_panel_holo_light));
            } else
            {
                searchText.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.app_menu_dropdown_panel_holo_dark));
            }
        }
        searchView.setSearchableInfo(searchmanager.getSearchableInfo(getActivity().getComponentName()));
    }
}

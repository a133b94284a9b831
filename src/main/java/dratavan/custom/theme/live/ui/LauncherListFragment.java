/*
 * Lists launchers from three parallel resource arrays (titles, package names, card icons), putting
 * installed ones before the others. Each card carries an installed flag. A click opens
 * ApplyActivity with the launcher's title and that flag. The list slides up once the activity is
 * created, and opening the screen sends an analytics event.
 */
package dratavan.custom.theme.live.ui;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

import dratavan.custom.theme.live.AnalyticsTarget;
import dratavan.custom.theme.live.AnalyticsTrackers;
import dratavan.custom.theme.live.ApplyActivity;
import dratavan.custom.theme.live.R;
import dratavan.custom.theme.live.adapter.CardClickListener;
import dratavan.custom.theme.live.adapter.LauncherAdapter;
import dratavan.custom.theme.live.adapter.LauncherItem;
import dratavan.custom.theme.live.util.LauncherThemeApplier;

public final class LauncherListFragment extends Fragment
    implements CardClickListener
{

    RecyclerView recyclerView;
    final ArrayList launcherItems = new ArrayList();

    public LauncherListFragment()
    {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        return layoutinflater.inflate(R.layout.fragment_launcher_list, viewgroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        // The three arrays are matched by index, so packages and launcher_card_icons must be at
        // least as long as titles.
        String[] titles = getResources().getStringArray(R.array.launcher_titles);
        String[] packages = getResources().getStringArray(R.array.launcher_packages);
        TypedArray icons = getResources().obtainTypedArray(R.array.launcher_card_icons);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_count_card_launcher)));
        // A new view starts from an empty list, even when this fragment kept its items.
        launcherItems.clear();
        // Installed launchers first, then the rest
        for (int i = 0; i < titles.length; i++)
        {
            // Two passes keep the relative order within each group. Example: with titles A, B and
            // C where only B is installed, the list becomes B, A, C. Each package's status is
            // queried once per pass.
            if (LauncherThemeApplier.getInstallStatus(getActivity(), packages[i]).equals(getString(R.string.installed)))
            {
                LauncherItem item = new LauncherItem(titles[i], icons.getResourceId(i, -1), true);
                launcherItems.add(item);
            }
        }
        for (int i = 0; i < titles.length; i++)
        {
            if (!LauncherThemeApplier.getInstallStatus(getActivity(), packages[i]).equals(getString(R.string.installed)))
            {
                LauncherItem item = new LauncherItem(titles[i], icons.getResourceId(i, -1), false);
                launcherItems.add(item);
            }
        }
        LauncherAdapter adapter = new LauncherAdapter(getActivity());
        // The adapter gets a copy in the same order, so a click position also indexes
        // launcherItems.
        ArrayList items = launcherItems;
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        // Recycled only after both passes have read their icon ids.
        icons.recycle();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // onActivityCreated runs after onViewCreated, so recyclerView is already set when the
        // one-second slide-in starts.
        YoYo.AnimationComposer composer = YoYo.with(Techniques.SlideInUp);
        composer.duration(1000L);
        composer.playOn(recyclerView);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new HitBuilders.EventBuilder("UI", "Open").setLabel("launcher").build());
    }

    @Override
    public final void onCardClick(int i)
    {
        // Position i comes from the adapter and indexes launcherItems directly, since both hold
        // the same order.
        String s = ((LauncherItem)launcherItems.get(i)).title;
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new HitBuilders.EventBuilder("UX", "View Launcher").setLabel(s).build());
        Intent intent = new Intent(getActivity(), ApplyActivity.class);
        // ApplyActivity receives the title under extra_name and the installed flag under
        // extra_installed.
        intent.putExtra("extra_name", s);
        intent.putExtra("extra_installed", ((LauncherItem)launcherItems.get(i)).installed);
        getActivity().startActivity(intent);
    }
}

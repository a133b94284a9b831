/*
 * Shows one page of icons as a grid. The icon resource ids arrive in the arguments as a
 * Serializable list under "IconsGrid", and each becomes an IconItem in the same order. A click
 * uses the same position in iconIds. When IconPackManager.enabled is set, the click applies that
 * icon. Otherwise it looks up the icon's name through IconProvider and shows it in a themed
 * dialog, with a Snackbar if anything fails.
 */
package dratavan.custom.theme.live.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

import dratavan.custom.theme.live.AnalyticsTarget;
import dratavan.custom.theme.live.AnalyticsTrackers;
import dratavan.custom.theme.live.R;
import dratavan.custom.theme.live.core.icon.IconApplier;
import dratavan.custom.theme.live.core.icon.IconPackManager;
import dratavan.custom.theme.live.core.icon.IconProvider;
import dratavan.custom.theme.live.adapter.CardClickListener;
import dratavan.custom.theme.live.adapter.IconGridAdapter;
import dratavan.custom.theme.live.adapter.IconItem;
import dratavan.custom.theme.live.util.ThemeManager;

public final class IconsGridFragment extends Fragment
    implements CardClickListener
{

    RecyclerView recyclerView;
    /**
     * Integer drawable ids in adapter order; onCardClick depends on position i here matching grid
     * position i.
     */
    private ArrayList iconIds;

    public IconsGridFragment()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The arguments must be present and hold this key; without them getArguments() is null and
        // this line throws.
        iconIds = (ArrayList)getArguments().getSerializable("IconsGrid");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        return layoutinflater.inflate(R.layout.fragment_icons_grid, viewgroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_count_icon)));
        ArrayList items = new ArrayList();
        for (int i = 0; i < iconIds.size(); i++)
        {
            // Each element must be an Integer, or the cast throws while the grid is being built.
            items.add(new IconItem(((Integer)iconIds.get(i)).intValue()));
        }

        IconGridAdapter adapter = new IconGridAdapter(getActivity());
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onCardClick(int i)
    {
        Integer resourceId = (Integer)iconIds.get(i);
        // In picker mode the flag is cleared through setEnabled(false) before the chosen icon is
        // handed to IconApplier.
        if (IconPackManager.enabled)
        {
            IconPackManager.setEnabled(false);
            IconApplier.apply(getActivity(), resourceId);
        } else
        {
            // The provider is constructed with the activity before its static query is issued.
            new IconProvider(getActivity());
            Cursor cursor = IconProvider.query(resourceId.intValue());
            try
            {
                // The dialog title and the analytics label both come from the suggest_text_1
                // column of the query result.
                String s = cursor.getString(cursor.getColumnIndex("suggest_text_1"));
                AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                        .send(new HitBuilders.EventBuilder("UX", "View Icon").setLabel(s).build());
                // A theme flag of 0 selects LIGHT. Any other value selects DARK.
                MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                        .customView(R.layout.dialog_icon, false)
                        .theme(ThemeManager.applyThemeFlag(getActivity()) == 0 ? Theme.LIGHT : Theme.DARK)
                        .positiveText(R.string.close).callback(new IconDialogCallback(this)).build();
                // The custom view must contain icon_name and icon.
                View view = dialog.getCustomView();
                // The dialog is built before its views are filled, since getCustomView only
                // returns the inflated layout after build().
                TextView textview = (TextView)view.findViewById(R.id.icon_name);
                ImageView imageview = (ImageView)view.findViewById(R.id.icon);
                textview.setText(s);
                imageview.setImageResource(resourceId);
                dialog.show();
            }
            catch (Exception exception)
            {
                // Any failure shows the not-found message: no row, no column, or a dialog error.
                Snackbar.make(getActivity().getWindow().getDecorView().findViewById(android.R.id.content).findViewById(android.R.id.content), R.string.icon_dialog_not_found, Snackbar.LENGTH_LONG).show();
            }
            finally
            {
                // The cursor is closed whether the dialog was shown or the Snackbar path ran.
                cursor.close();
            }
        }
    }
}

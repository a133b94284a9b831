/*
 * Builds the home screen: a card list read from resource arrays, a grid layout, a
 * RecyclerViewHeader pinned above the list, and a delayed icon animation. onViewCreated fills the
 * cards list, with optional small cards first and then large ones, and copies it into a
 * HomeAdapter. It then picks the layout manager, checks that the header supports it and attaches
 * the header. The same cards list is read by HomeSpanSizeLookup by position, so its order must
 * match the adapter's. onStart posts HomeIconAnimator after 500 ms, and onStop and onDestroy
 * remove it; onCardClick maps positions to the store page or two links.
 */
package dratavan.custom.theme.live.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

import dratavan.custom.theme.live.AnalyticsTarget;
import dratavan.custom.theme.live.AnalyticsTrackers;
import dratavan.custom.theme.live.R;
import dratavan.custom.theme.live.adapter.CardClickListener;
import dratavan.custom.theme.live.adapter.HomeAdapter;
import dratavan.custom.theme.live.adapter.HomeItem;

public final class HomeFragment extends Fragment
    implements CardClickListener
{

    HomeAdapter cardAdapter;
    RecyclerView recyclerView;
    Handler handler;
    Runnable iconAnimation;
    /**
     * Shared with HomeSpanSizeLookup, which indexes it with adapter positions, so it must hold the
     * same items in the same order as the adapter.
     */
    final ArrayList cards = new ArrayList();

    public HomeFragment()
    {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        return layoutinflater.inflate(R.layout.fragment_home, viewgroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerViewHeader recyclerviewheader = (RecyclerViewHeader)view.findViewById(R.id.header);
        // These TypedArrays are recycled at the end of onViewCreated, after every getResourceId
        // call has been made.
        TypedArray typedarray1 = getResources().obtainTypedArray(R.array.home_small_button_image);
        String as[] = getResources().getStringArray(R.array.home_small_title);
        TypedArray typedarray = getResources().obtainTypedArray(R.array.home_image);
        TypedArray typedarray2 = getResources().obtainTypedArray(R.array.home_button_image);
        String as1[] = getResources().getStringArray(R.array.home_title);
        // A new view starts from no cards, even when this fragment kept its list.
        cards.clear();
        // A value of 1 includes the small cards; they are added before the large ones, so they
        // take the first positions.
        if (getResources().getInteger(R.integer.home_small_cards) == 1)
        {
            for (int i = 0; i < as.length; i++)
            {
                // getResourceId returns -1 when the entry has no resource.
                HomeItem homeitem = new HomeItem(as[i], typedarray1.getResourceId(i, -1));
                cards.add(homeitem);
            }

        }
        // Large cards are always appended after any small ones, each built from matching indexes
        // of three parallel arrays.
        for (int j = 0; j < as1.length; j++)
        {
            HomeItem homeitem1 = new HomeItem(as1[j], typedarray.getResourceId(j, -1), typedarray2.getResourceId(j, -1));
            cards.add(homeitem1);
        }

        cardAdapter = new HomeAdapter(getActivity());
        HomeAdapter homeadapter = cardAdapter;
        ArrayList arraylist = cards;
        homeadapter.items.clear();
        // The adapter receives a copy of the contents, not the list itself, so later changes to
        // cards would not reach it without repeating these steps.
        homeadapter.items.addAll(arraylist);
        homeadapter.notifyDataSetChanged();
        if (getResources().getInteger(R.integer.home_small_cards) == 1)
        {
            // Items whose header flag is true take one of the two spans; every other item takes
            // column_count_card_home_small spans. If that value is 2, such a card fills a whole
            // row while two header items sit side by side.
            GridLayoutManager gridlayoutmanager = new GridLayoutManager(getActivity(), 2);
            gridlayoutmanager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
            recyclerView.setLayoutManager(gridlayoutmanager);
        } else
        {
            // Without small cards every item takes the default single span, so
            // column_count_card_home items share each row.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_count_card_home)));
        }
        // Attach the header to the list; only vertical linear, grid and staggered layouts are supported
        RecyclerView attachedList = recyclerView;
        // Both branches above set a layout manager, so the null check cannot fire in this order;
        // moving the header setup earlier would trigger it.
        RecyclerView.LayoutManager layoutManager = attachedList.getLayoutManager();
        if (layoutManager == null)
        {
            throw new IllegalStateException("Be sure to call RecyclerViewHeader constructor after setting your RecyclerView's LayoutManager.");
        }
        // The exact class test rejects subclasses of LinearLayoutManager and GridLayoutManager,
        // while any StaggeredGridLayoutManager subclass passes.
        if (layoutManager.getClass() != LinearLayoutManager.class && layoutManager.getClass() != GridLayoutManager.class && !(layoutManager instanceof StaggeredGridLayoutManager))
        {
            throw new IllegalArgumentException("Currently RecyclerViewHeader supports only LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager.");
        }
        // This branch also covers GridLayoutManager, which extends LinearLayoutManager.
        if (layoutManager instanceof LinearLayoutManager)
        {
            if (((LinearLayoutManager)layoutManager).getOrientation() != LinearLayoutManager.VERTICAL)
            {
                throw new IllegalArgumentException("Currently RecyclerViewHeader supports only VERTICAL orientation LayoutManagers.");
            }
        } else
        if ((layoutManager instanceof StaggeredGridLayoutManager) && ((StaggeredGridLayoutManager)layoutManager).getOrientation() != StaggeredGridLayoutManager.VERTICAL)
        {
            throw new IllegalArgumentException("Currently RecyclerViewHeader supports only VERTICAL orientation StaggeredGridLayoutManagers.");
        }
        // The list and attached flag are stored before setupAlignment and setupHeader, which run
        // on the attached list.
        recyclerviewheader.recycler = attachedList;
        recyclerviewheader.attached = true;
        RecyclerView.LayoutManager currentManager = attachedList.getLayoutManager();
        boolean flag;
        // A GridLayoutManager takes this branch; the one built here with only a span count is not
        // reversed, so the flag is false.
        if (currentManager instanceof LinearLayoutManager)
        {
            flag = ((LinearLayoutManager)currentManager).getReverseLayout();
        } else
        if (currentManager instanceof StaggeredGridLayoutManager)
        {
            flag = ((StaggeredGridLayoutManager)currentManager).getReverseLayout();
        } else
        {
            flag = false;
        }
        recyclerviewheader.reversed = flag;
        // Alignment is set up before the header itself.
        recyclerviewheader.setupAlignment(attachedList);
        recyclerviewheader.setupHeader(attachedList);
        // The listener is set before the adapter is attached, so every card click reaches
        // onCardClick.
        cardAdapter.listener = this;
        recyclerView.setAdapter(cardAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        typedarray.recycle();
        typedarray1.recycle();
        typedarray2.recycle();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new HitBuilders.EventBuilder("UI", "Open").setLabel("home").build());
        // A new Handler is made on each start, bound to the calling thread's looper.
        handler = new Handler();
        iconAnimation = new HomeIconAnimator(this);
        // The 500 ms delay lets the layout appear before the icons drop in.
        handler.postDelayed(iconAnimation, 500L);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if (handler != null)
        {
            // The animator reads views through home.getActivity(), so it must not fire after the
            // fragment is gone; removal is harmless if onStop already did it.
            handler.removeCallbacks(iconAnimation);
        }
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        if (handler != null)
        {
            // Cancels a pending animation when the screen leaves view; the next onStart posts a
            // fresh one.
            handler.removeCallbacks(iconAnimation);
        }
    }

    @Override
    public final void onCardClick(int i)
    {
        // The analytics label uses the raw position i, before the shift below.
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new HitBuilders.EventBuilder("UX", "Home Card").setLabel(Integer.toString(i)).build());
        // Without small cards the list lacks the two leading small entries, so shift the position
        switch (getResources().getInteger(R.integer.home_small_cards) == 0 ? i + 2 : i)
        {
        // Example: with small cards on, position 1 opens the store page, 2 opens home_link1, 3
        // opens home_link2, and 0 or 4 and above do nothing. With small cards off, position 0
        // becomes 2 and position 1 becomes 3, so this store case cannot be reached.
        case 1:
            {
                // The market URI names this app's own package; startActivity throws
                // ActivityNotFoundException when no installed app handles it.
                Intent intent = (new Intent("android.intent.action.VIEW")).setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
                try
                {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException activitynotfoundexception)
                {
                    // All three links show the same playstore message
                    // when no app can open them.
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                }
                break;
            }
        case 2:
            {
                // Same pattern as the store case, with the home_link1 string resource as the
                // target.
                Intent intent1 = (new Intent("android.intent.action.VIEW")).setData(Uri.parse(getString(R.string.home_link1)));
                try
                {
                    startActivity(intent1);
                }
                catch (ActivityNotFoundException activitynotfoundexception1)
                {
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                }
                break;
            }
        case 3:
            {
                Intent intent2 = (new Intent("android.intent.action.VIEW")).setData(Uri.parse(getString(R.string.home_link2)));
                try
                {
                    startActivity(intent2);
                }
                catch (ActivityNotFoundException activitynotfoundexception2)
                {
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                }
                break;
            }
        default:
            break;
        }
    }
}

/*
 * Supplies six pager pages, each a fresh IconsGridFragment whose arguments carry one of
 * IconRepository's six icon sections under the key "IconsGrid". It titles each tab from a matching
 * string resource. The page index picks both the section in getItem and the title in getPageTitle,
 * so the two switches and getCount must stay in step. As a FragmentStatePagerAdapter, it may
 * destroy off-screen fragments and call getItem again to rebuild them.
 */
package dratavan.custom.theme.live.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import dratavan.custom.theme.live.R;
import dratavan.custom.theme.live.core.icon.IconRepository;
import dratavan.custom.theme.live.ui.IconsGridFragment;

/**
 * Icons ViewPager Adapter
 */
public final class IconsPagerAdapter extends FragmentStatePagerAdapter {

    FragmentManager fragmentManager;
    Context context;

    public IconsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
    }

    @Override
    public final Fragment getItem(int position) {
        // Stays null for any position outside 0 to 5; getCount keeps the pager from asking for
        // those.
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                fragment = new IconsGridFragment();
                // The section must be Serializable for putSerializable, and any reader of these
                // arguments must use the same "IconsGrid" key.
                bundle.putSerializable("IconsGrid", IconRepository.section1Icons);
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new IconsGridFragment();
                bundle.putSerializable("IconsGrid", IconRepository.section2Icons);
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new IconsGridFragment();
                bundle.putSerializable("IconsGrid", IconRepository.section3Icons);
                fragment.setArguments(bundle);
                break;
            case 3:
                fragment = new IconsGridFragment();
                bundle.putSerializable("IconsGrid", IconRepository.section4Icons);
                fragment.setArguments(bundle);
                break;
            case 4:
                fragment = new IconsGridFragment();
                bundle.putSerializable("IconsGrid", IconRepository.section5Icons);
                fragment.setArguments(bundle);
                break;
            case 5:
                fragment = new IconsGridFragment();
                bundle.putSerializable("IconsGrid", IconRepository.section6Icons);
                fragment.setArguments(bundle);
                break;
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return 6;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Positions 0 to 5 map to icon_section1 to icon_section6; any other position returns null
        // without touching the context.
        int sid = 0;
        switch (position) {
            case 0:
                sid = R.string.icon_section1;
                break;
            case 1:
                sid = R.string.icon_section2;
                break;
            case 2:
                sid = R.string.icon_section3;
                break;
            case 3:
                sid = R.string.icon_section4;
                break;
            case 4:
                sid = R.string.icon_section5;
                break;
            case 5:
                sid = R.string.icon_section6;
                break;
            default:
                return null;
        }
        return context.getString(sid);
    }
}

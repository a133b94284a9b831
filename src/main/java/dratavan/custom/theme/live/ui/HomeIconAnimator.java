package dratavan.custom.theme.live.ui;

import android.widget.ImageView;

import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;
import com.daimajia.a.a.d_2;

import dratavan.custom.theme.live.R;

/**
 * Shows and animates the three home icons. It runs through HomeFragment's handler.
 */
final class HomeIconAnimator
    implements Runnable
{

    final HomeFragment home;

    HomeIconAnimator(HomeFragment homefragment)
    {
        home = homefragment;
    }

    @Override
    public final void run()
    {
        // The icons are looked up in the activity when this runs, so all three must exist by then.
        ImageView imageview = (ImageView)home.getActivity().findViewById(R.id.home_icon_1);
        ImageView imageview1 = (ImageView)home.getActivity().findViewById(R.id.home_icon_2);
        ImageView imageview2 = (ImageView)home.getActivity().findViewById(R.id.home_icon_3);
        // 0 is View.VISIBLE. Each icon is shown just before its DropOut composer starts. The three
        // composers are set to 500, 1000 and 1500 in turn.
        imageview.setVisibility(0);
        imageview1.setVisibility(0);
        imageview2.setVisibility(0);
        d_2 firstDrop = c_2.a(b_2.DropOut);
        firstDrop.c = 500L;
        firstDrop.a(imageview);
        d_2 secondDrop = c_2.a(b_2.DropOut);
        secondDrop.c = 1000L;
        secondDrop.a(imageview1);
        d_2 thirdDrop = c_2.a(b_2.DropOut);
        thirdDrop.c = 1500L;
        thirdDrop.a(imageview2);
    }
}

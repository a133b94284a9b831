/*
 * Runs once, posted by HomeFragment.onStart after 500 ms, to drop in three home icons. It makes
 * all three visible, then starts a DropOut animation on each at the same moment with growing
 * durations. Views are found through the fragment's activity, so they must be in the activity's
 * layout when it runs.
 */
package dratavan.custom.theme.live.ui;

import android.view.View;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import dratavan.custom.theme.live.R;

final class HomeIconAnimator
    implements Runnable
{

    /**
     * Only used to reach the activity; getActivity() must be non-null when run() fires, which
     * HomeFragment arranges by removing the callback in onStop and onDestroy.
     */
    final HomeFragment home;

    HomeIconAnimator(HomeFragment homefragment)
    {
        home = homefragment;
    }

    @Override
    public final void run()
    {
        ImageView imageview = (ImageView)home.getActivity().findViewById(R.id.home_icon_1);
        ImageView imageview1 = (ImageView)home.getActivity().findViewById(R.id.home_icon_2);
        ImageView imageview2 = (ImageView)home.getActivity().findViewById(R.id.home_icon_3);
        // Each icon is shown just before its DropOut composer starts. The three
        // composers are set to 500, 1000 and 1500 in turn.
        imageview.setVisibility(View.VISIBLE);
        imageview1.setVisibility(View.VISIBLE);
        imageview2.setVisibility(View.VISIBLE);
        // All three start together; only the durations differ, so the icons land one after another
        // at 500, 1000 and 1500 ms.
        YoYo.AnimationComposer firstDrop = YoYo.with(Techniques.DropOut);
        firstDrop.duration(500L);
        firstDrop.playOn(imageview);
        YoYo.AnimationComposer secondDrop = YoYo.with(Techniques.DropOut);
        secondDrop.duration(1000L);
        secondDrop.playOn(imageview1);
        YoYo.AnimationComposer thirdDrop = YoYo.with(Techniques.DropOut);
        thirdDrop.duration(1500L);
        thirdDrop.playOn(imageview2);
    }
}

/*
 * Hides the floating action button while content scrolls down and shows it again on scroll up. It
 * accepts vertical nested scrolls and then acts on the consumed vertical distance. A positive
 * distance starts a shrink-and-fade hide on a visible button, and a negative distance makes a
 * hidden button visible and grows it back. isAnimatingOut is shared with the hide listeners, so a
 * hide that is already running is not started again.
 */
package dratavan.custom.theme.live.util;

import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import dratavan.custom.theme.live.R;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    boolean isAnimatingOut = false;

    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Returning true for a vertical scroll is what makes CoordinatorLayout deliver the later
        // onNestedScroll calls.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout parent, final FloatingActionButton fab, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(parent, fab, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyConsumed > 0 && !isAnimatingOut && fab.getVisibility() == View.VISIBLE) {
            // User scrolled down and the FAB is currently visible -> hide the FAB
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // The listener sets isAnimatingOut on start and sets the view GONE on end, and
                // withLayer draws through a hardware layer while the animation runs.
                ViewCompat.animate(fab).scaleX(0f).scaleY(0f).alpha(0f).setInterpolator(interpolator).withLayer().setListener(new ScrollAwareFABListener(this)).start();
            } else {
                Animation hide = AnimationUtils.loadAnimation(fab.getContext(), R.anim.fab_out);
                hide.setInterpolator(interpolator);
                // Older platforms use the fab_out view animation, 200 ms long.
                hide.setDuration(200);
                hide.setAnimationListener(new FabHideAnimationListener(this, fab));
                fab.startAnimation(hide);
            }
        } else if (dyConsumed < 0 && fab.getVisibility() != View.VISIBLE) {
            // User scrolled up and the FAB is currently not visible -> show the FAB
            fab.setVisibility(View.VISIBLE);
            // Visibility is set first, because a gone view would not show the animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Passing null removes the hide listener from the view's animator, so the end of
                // this show does not set the view GONE.
                ViewCompat.animate(fab).scaleX(1f).scaleY(1f).alpha(1f).setInterpolator(interpolator).withLayer().setListener((ViewPropertyAnimatorListener) null).start();
            } else {
                Animation hide = AnimationUtils.loadAnimation(fab.getContext(), R.anim.fab_in);
                hide.setDuration(200);
                hide.setInterpolator(interpolator);
                fab.startAnimation(hide);
            }
        }
    }

}

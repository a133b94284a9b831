package dratavan.custom.theme.live.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * The view-animation twin of ScrollAwareFABListener: keeps isAnimatingOut true while the hide
 * animation runs and leaves the button GONE at its end.
 */
final class FabHideAnimationListener implements Animation.AnimationListener {
  final ScrollAwareFABBehavior behavior;
  final View fab;

  FabHideAnimationListener(ScrollAwareFABBehavior behavior, View fab) {
    this.behavior = behavior;
    this.fab = fab;
  }

  @Override public final void onAnimationStart(Animation animation) {
    behavior.isAnimatingOut = true;
  }

  @Override public final void onAnimationEnd(Animation animation) {
    behavior.isAnimatingOut = false;
    fab.setVisibility(View.GONE);
  }

  @Override public final void onAnimationRepeat(Animation animation) {
  }
}

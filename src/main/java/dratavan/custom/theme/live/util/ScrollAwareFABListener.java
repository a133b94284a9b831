/*
 * Keeps the behavior's isAnimatingOut flag in step with a hide animation: start sets it, and
 * cancel clears it while leaving the view visible. End clears it and sets the view GONE, so a
 * later upward scroll finds the view hidden.
 */
package dratavan.custom.theme.live.util;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class ScrollAwareFABListener implements ViewPropertyAnimatorListener {
  final ScrollAwareFABBehavior behavior;

  ScrollAwareFABListener(ScrollAwareFABBehavior behavior) {
    this.behavior = behavior;
  }

  @Override public final void onAnimationCancel(View view) {
    behavior.isAnimatingOut = false;
  }

  @Override public final void onAnimationEnd(View view) {
    behavior.isAnimatingOut = false;
    view.setVisibility(View.GONE);
  }

  @Override public final void onAnimationStart(View view) {
    behavior.isAnimatingOut = true;
  }
}

/*
 * Copies each animation frame's value from a ValueAnimator onto the bar view's alpha, so the
 * animator drives a fade.
 */
package com.google.android.material.snackbar;

import android.animation.ValueAnimator;


/** Applies the animated alpha value to the bar's view. */
public class SnackbarAlphaListener
    implements ValueAnimator.AnimatorUpdateListener {

  public final BaseTransientBottomBar bar;

  public SnackbarAlphaListener(BaseTransientBottomBar bar) {
    this.bar = bar;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce Float values, or this cast fails.
    this.bar.view.setAlpha(
        ((Float) animation.getAnimatedValue()).floatValue());
  }
}

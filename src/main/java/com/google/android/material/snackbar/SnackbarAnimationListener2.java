/*
 * Per-frame listener that moves the snackbar's view vertically to the animator's current integer
 * value and keeps that value in lastTranslationY, which starts at 0 before any frame.
 */
package com.google.android.material.snackbar;

import android.animation.ValueAnimator;
import android.os.Handler;


public class SnackbarAnimationListener2 implements ValueAnimator.AnimatorUpdateListener {

  public int lastTranslationY;
  public final BaseTransientBottomBar snackbar;

  public SnackbarAnimationListener2(BaseTransientBottomBar snackbar) {
    this.snackbar = snackbar;
    this.lastTranslationY = 0;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    // The cast requires an animator that produces Integer values, such as one made with
    // ValueAnimator.ofInt.
    int animatedValue = (Integer) animator.getAnimatedValue();
    Handler handler = BaseTransientBottomBar.handler;

    snackbar.view.setTranslationY((float) animatedValue);
    lastTranslationY = animatedValue;
  }
}

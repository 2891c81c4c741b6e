/*
 * Slides a snackbar's view vertically while a value animator runs, copying each animated integer
 * into the view's translationY and into currentY. currentY holds finalY until the first frame
 * arrives.
 */
package com.google.android.material.snackbar;

import android.animation.ValueAnimator;
import android.os.Handler;


public class SnackbarSlideListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseTransientBottomBar snackbar;
    public final int finalY;
    public int currentY;

    public SnackbarSlideListener(BaseTransientBottomBar snackbar, int finalY) {
        this.snackbar = snackbar;
        this.finalY = finalY;
        this.currentY = finalY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must yield Integer values, since the value is cast to int here.
        int animatedValue = (int) animator.getAnimatedValue();

        Handler handler = BaseTransientBottomBar.handler;
        snackbar.view.setTranslationY(animatedValue);
        currentY = animatedValue;
    }
}

/*
 * Calls onViewShown on the stored bar when the animator it listens to ends, so the bar finishes
 * its shown handling after the animation.
 */
package com.google.android.material.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


public class SnackbarAnimationListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public SnackbarAnimationListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so this runs when the animation is cut
        // short too.
        bar.onViewShown();
    }
}

/*
 * Scales the clear-text end icon evenly on both axes to each animated value of a ValueAnimator.
 */
package com.google.android.material.textfield;

import android.animation.ValueAnimator;

public class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClearTextEndIconDelegate holder;

    public ScaleAnimationListener(ClearTextEndIconDelegate holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects the animator to produce Float values, as a float animator does.
        float scaleValue = (float) animation.getAnimatedValue();
        holder.endIconView.setScaleX(scaleValue);
        holder.endIconView.setScaleY(scaleValue);
    }
}

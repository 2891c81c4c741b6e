/*
 * Fades the delegate's end icon by copying each animated float value of a ValueAnimator onto the
 * icon view's alpha.
 */
package com.google.android.material.textfield;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DropdownMenuEndIconDelegate holder;

    public AlphaUpdateListener(DropdownMenuEndIconDelegate holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        final var newAlpha = (float) valueAnimator.getAnimatedValue();
        holder.endIconView.setAlpha(newAlpha);
    }
}

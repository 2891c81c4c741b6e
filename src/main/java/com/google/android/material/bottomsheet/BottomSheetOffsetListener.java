/*
 * Animator listener that feeds each animated float value to the bottom sheet behavior's shape
 * drawable as its interpolation, and does nothing on frames where the behavior returns no
 * drawable.
 */
package com.google.android.material.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetOffsetListener implements ValueAnimator.AnimatorUpdateListener {

  public final BottomSheetBehavior behavior;

  public BottomSheetOffsetListener(BottomSheetBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float value = ((Float) animation.getAnimatedValue()).floatValue();
    MaterialShapeDrawable shape = behavior.getMaterialShapeDrawable();
    if (shape != null) {
      shape.setInterpolation(value);
    }
  }
}

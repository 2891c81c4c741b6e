/*
 * Interpolates boxed Float values linearly for an animator, then replaces any result below 0.1
 * with exactly zero.
 */
package com.google.android.material.floatingactionbutton;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public class ThresholdFloatEvaluator implements TypeEvaluator {

    public FloatEvaluator floatEvaluator;

    public ThresholdFloatEvaluator(FloatingActionButtonImpl config) {
        this.floatEvaluator = new FloatEvaluator();
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both endpoints must be Float instances; any other type throws ClassCastException at
        // these casts.
        float currentValue = this.floatEvaluator.evaluate(fraction, (Float) startValue, (Float) endValue);
        // Results below 0.1 become exactly 0. For example, 0.05 becomes 0, while 0.1 is kept.
        return currentValue < 0.1F ? 0.0F : currentValue;
    }
}

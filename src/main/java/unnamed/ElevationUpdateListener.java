/*
 * Sets the view's elevation on each animator frame; the animator must produce Float values, or the
 * cast throws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Applies the animated elevation, in pixels, to a view.
 */
public final class ElevationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public ElevationUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.setElevation((Float) animation.getAnimatedValue());
    }
}

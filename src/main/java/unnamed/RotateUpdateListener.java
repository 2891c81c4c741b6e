package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Applies the animated rotation, in degrees, to a view (a help item's caret).
 */
public final class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public RotateUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.setRotation((Float) animation.getAnimatedValue());
    }
}

/*
 * Animator update listener that, on each frame, casts the animated value to Float and applies it
 * as the stored MaterialShapeDrawable's elevation; the animator must produce Float values or the
 * cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Forwards each animated value to an OffsetController.
 */
public class AppBarOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
	public final MaterialShapeDrawable offsetListener;

	public AppBarOffsetUpdater(AppBarLayout appBarLayout, MaterialShapeDrawable offsetController) {
		offsetListener = offsetController;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		offsetListener.setElevation((Float) valueAnimator.getAnimatedValue());
	}
}

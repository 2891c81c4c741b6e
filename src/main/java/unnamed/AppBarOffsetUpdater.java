package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Forwards each animated value to an OffsetController.
 */
public class AppBarOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
	public final OffsetController offsetListener;

	/**
	 * appBarLayout is accepted but not stored.
	 */
	public AppBarOffsetUpdater(AppBarLayout appBarLayout, OffsetController offsetController) {
		offsetListener = offsetController;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The cast assumes the animator produces Float values; any other type throws
		// ClassCastException.
		offsetListener.applyAnimatedValue((Float) valueAnimator.getAnimatedValue());
	}
}

package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;

import com.google.android.material.snackbar.BaseTransientBottomBar;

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
        // The animator must yield Integer values or the cast fails. currentY tracks the last
        // applied translation and starts at finalY.
        int animatedValue = (int) animator.getAnimatedValue();

        Handler handler = BaseTransientBottomBar.n;
        snackbar.c.setTranslationY(animatedValue);
        currentY = animatedValue;
    }
}

package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarAnimationListener2 implements ValueAnimator.AnimatorUpdateListener {

  public int lastTranslationY;
  public final BaseTransientBottomBar snackbar;

  public SnackbarAnimationListener2(BaseTransientBottomBar snackbar) {
    this.snackbar = snackbar;
    this.lastTranslationY = 0;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    // The animator must produce Integer values. Each one becomes c's Y translation and is recorded
    // in lastTranslationY.
    int animatedValue = (Integer) animator.getAnimatedValue();
    Handler handler = BaseTransientBottomBar.n;

    snackbar.c.setTranslationY((float) animatedValue);
    lastTranslationY = animatedValue;
  }
}

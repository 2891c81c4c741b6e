package unnamed;

import android.animation.ValueAnimator;

public class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClearTextEndIconDelegate holder;

    public ScaleAnimationListener(ClearTextEndIconDelegate holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float. Setting both axes makes the clear icon scale
        // uniformly.
        float scaleValue = (float) animation.getAnimatedValue();
        holder.clearIconView.setScaleX(scaleValue);
        holder.clearIconView.setScaleY(scaleValue);
    }
}

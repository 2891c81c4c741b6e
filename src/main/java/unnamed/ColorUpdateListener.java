package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Paints the animated background color on a help item's header and on its text.
 */
public final class ColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View headerContainer;
    public final View item;

    public ColorUpdateListener(View headerContainer, View item) {
        this.headerContainer = headerContainer;
        this.item = item;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final int color = (Integer) animation.getAnimatedValue();
        headerContainer.setBackgroundColor(color);
        item.setBackgroundColor(color);
    }
}

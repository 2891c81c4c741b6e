package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

public class RevealEndListener extends AnimatorListenerAdapter {
    public final RevealWidget view;

    public RevealEndListener(FabTransformationBehavior fabTransformationBehavior, RevealWidget revealWidget) {
        this.view = revealWidget;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Once the animation ends, the radius is set to Float.MAX_VALUE. The reveal is then
        // unbounded, so no part of the widget stays clipped.
        RevealWidget.RevealInfo revealInfo = this.view.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        this.view.setRevealInfo(revealInfo);
    }
}

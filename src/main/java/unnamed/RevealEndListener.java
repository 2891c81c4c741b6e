/*
 * When the animation ends, sets the widget's reveal radius to Float.MAX_VALUE, a circle large
 * enough to cover any view, so the widget is left fully revealed. The behavior passed to the
 * constructor is not kept.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

public class RevealEndListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget view;

    public RevealEndListener(FabTransformationBehavior fabTransformationBehavior, CircularRevealWidget revealWidget) {
        this.view = revealWidget;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        CircularRevealWidget.RevealInfo revealInfo = this.view.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        this.view.setRevealInfo(revealInfo);
    }
}

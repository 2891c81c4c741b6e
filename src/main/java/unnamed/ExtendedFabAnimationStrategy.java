/*
 * Declares the parts of an extended floating action button animation: its target width, its
 * animator, listener registration, cancellation, and the hooks run on start, show and hide.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public interface ExtendedFabAnimationStrategy {

    int getTargetWidth();

    void cancelAnimations();

    boolean isShowing();

    AnimatorSet createAnimator();

    void addListener(ExtendedFloatingActionButton.OnChangedCallback listener);

    void onAnimationStart(Animator animator);

    void show();

    void hide();

}

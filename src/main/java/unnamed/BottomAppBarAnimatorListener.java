/*
 * Animator listener that keeps a BottomAppBar and acts only when an animation starts; every other
 * callback keeps the adapter's empty default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {

    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // requireNonNull throws NullPointerException when the constructor was given a null bar.
        Objects.requireNonNull(bottomAppBar);
        throw null;
    }
}

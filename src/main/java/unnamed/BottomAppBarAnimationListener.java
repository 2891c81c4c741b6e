/*
 * Listens to an animation on a BottomAppBar. Each start increments the bar's U field. Each end
 * passes the bar to the static BottomAppBar.w and then sets the bar's Q field to null.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarAnimationListener(final BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        BottomAppBar.w(bar);
        this.bar.Q = null;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        ++this.bar.U;
    }
}

/*
 * Runs a fragment's completion step once its view animation ends. Only onAnimationEnd does any
 * work. It posts a task to the container, and that task clears the fragment's animating-away
 * marker and then reports completion with the same fragment and cancellation signal.
 */
package androidx.fragment.app;

import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.core.os.CancellationSignal;

public final class FragmentAnimationListener implements Animation.AnimationListener {
    public final ViewGroup container;
    public final Fragment fragment;
    public final FragmentTransition.Callback callback;
    public final CancellationSignal transition;

    public FragmentAnimationListener(final ViewGroup container, final Fragment fragment, final FragmentTransition.Callback callback, final CancellationSignal transition) {
        this.container = container;
        this.fragment = fragment;
        this.callback = callback;
        this.transition = transition;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the cleanup to a later pass of the container's message queue instead of
        // running it inside the animation's own end callback.
        this.container.post(new Runnable() {
            @Override
            public void run() {
                // Only a fragment still marked as animating away is completed, so once the marker
                // is cleared, onComplete is not called again.
                if (FragmentAnimationListener.this.fragment.getAnimatingAway() != null) {
                    FragmentAnimationListener.this.fragment.setAnimatingAway(null);
                    final FragmentAnimationListener fragmentAnimationListener = FragmentAnimationListener.this;
                    fragmentAnimationListener.callback.onComplete(fragmentAnimationListener.fragment, fragmentAnimationListener.transition);
                }
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

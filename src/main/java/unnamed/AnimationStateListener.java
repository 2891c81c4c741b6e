/*
 * Tracks one animator's life on its AnimatorConfig owner. On start it tells the owner's host,
 * marks the owner's state as 2 and stores the animator. On end it resets the state to 0, clears
 * the animator and passes the finish on to the callback's listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Stores the running animator and the animation state on its owner and
 * notifies the end callback when the animation has ended.
 */
    public class AnimationStateListener extends AnimatorListenerAdapter {
        public final boolean expanding;
        public final AnimatorConfig.StateCallback endCallback;
        public final AnimatorConfig owner;

        public AnimationStateListener(
            final AnimatorConfig owner,
            boolean expanding, final AnimatorConfig.StateCallback endCallback
        ) {
            this.owner = owner;
            this.expanding = expanding;
            this.endCallback = endCallback;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            owner.host.onStart(
                0,
                expanding
            );
            owner.animState = 2;
            owner.currentAnimator = animation;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Both fields are cleared before the callback runs, so the owner already reads as idle
            // when onFinished is called.
            owner.animState = 0;
            owner.currentAnimator = null;

            if (endCallback != null) {
                // A non-null end callback must be a ListenerStateCallback, or this cast throws
                // ClassCastException.
                ListenerStateCallback callback =
                    (ListenerStateCallback) endCallback;
                callback.listener.onFinished(
                    callback.source
                );
            }
        }
    }

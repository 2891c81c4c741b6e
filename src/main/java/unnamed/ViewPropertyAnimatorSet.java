/*
 * Starts and cancels a group of per-view animations as one unit, with a shared start delay,
 * interpolator and callback. start2 applies these settings to each item and starts its view's
 * animator. When a callback is set, every item reports to one proxy listener, which passes on the
 * first start and reports the end once all items have ended, then resets so the set can run again.
 * The running flag blocks a second start and makes cancel do nothing while the set is idle.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runs a set of view property animations together.
 */
public class ViewPropertyAnimatorSet {

    public final ArrayList<AnimatingItem> animators = new ArrayList<>();

    public final AnimatorEventListener proxyListener = new AnimatorEventListener() {
        // Keep track of how many animations have ended during this set, so that we know
        // when all of them have finished.
        public int endCount = 0;
        // Flag to check that onAnimationStart has not been called multiple times
        public boolean started = false;

        @Override
        public void onAnimationStart(View view) {
            if (started) {
                return;
            }
            started = true;
            if (listener != null) {
                listener.onAnimationStart(null);
            }
        }

        @Override
        public void onAnimationEnd(View view) {
            endCount++;
            // The end callback fires only when the count of ends equals the number of items; with
            // three items, it fires on the third end.
            if (endCount == animators.size()) {
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
                endCount = 0;
                started = false;
                running = false;
            }
        }
    };

    public void cancel() {
        if (running == false) {
            return;
        }

        Iterator<AnimatingItem> iterator = animators.iterator();
        while (iterator.hasNext()) {
            AnimatingItem anim = iterator.next();
            anim.cancel();
        }
        running = false;
    }

    public void start2() {
        if (running) {
            return;
        }

        for (AnimatingItem item : animators) {
            // A negative startDelay, such as the default -1, leaves each item's own delay
            // unchanged.
            if (startDelay >= 0) {
                item.setStartDelay(startDelay);
            }

            if (interpolator != null) {
                View v = item.viewRef.get();
                if (v != null) {
                    v.animate().setInterpolator(interpolator);
                }
            }

            // With no callback, no proxy listener is set, so running goes back to false only
            // through cancel.
            if (listener != null) {
                item.setListener(proxyListener);
            }

            View v = item.viewRef.get();
            if (v != null) {
                v.animate().start();
            }
        }
        running = true;
    }

    public boolean running;
    public long startDelay = -1;
    public Interpolator interpolator;
    public AnimatorCallback listener;

}

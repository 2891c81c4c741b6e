/*
 * Gathers two fragments, a pop flag, a shared-element map, a view and a rectangle at construction,
 * then on run calls FragmentTransition.callSharedElementStartEnd before measuring the view. The
 * epicenter Rect belongs to the caller and is written in place, so its holder sees the new bounds
 * only after run has executed.
 */
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.collection.ArrayMap;

/**
 * Runs shared-element listener notification, then records the shared view's screen bounds.
 */
public final class FragmentTransitionRunnable implements Runnable {
    public final Fragment inFragment;
    public final Fragment outFragment;
    public final boolean isPop;
    public final ArrayMap sharedElementMap;
    public final View sharedView;
    public final FragmentTransitionImpl transitionHelper;
    public final Rect epicenter;

    /**
     * Callers pass the outgoing fragment before the incoming one, which is the reverse of the
     * field order above.
     */
    public FragmentTransitionRunnable(final Fragment outFragment, final Fragment inFragment, final boolean isPop, final ArrayMap sharedElementMap, final View sharedView, final FragmentTransitionImpl transitionHelper, final Rect epicenter) {
        this.outFragment = outFragment;
        this.inFragment = inFragment;
        this.isPop = isPop;
        this.sharedElementMap = sharedElementMap;
        this.sharedView = sharedView;
        this.transitionHelper = transitionHelper;
        this.epicenter = epicenter;
    }

    @Override
    public void run() {
        // The listener call comes first, with the final flag false, so the bounds are read only
        // after it returns.
        FragmentTransition.callSharedElementStartEnd(this.outFragment, this.inFragment, this.isPop, this.sharedElementMap, false);
        final View sharedView = this.sharedView;
        // With no shared view the epicenter rectangle is left as it was; otherwise it is
        // overwritten in place.
        if (sharedView != null) {
            this.transitionHelper.getBoundsOnScreen(sharedView, this.epicenter);
        }
    }
}

package com.google.android.material.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


/** Listener that passes a fixed event to a {@link BaseTransientBottomBar} when the animation ends */
public class SnackbarDismissListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar<?> snackbar;
    public final int dismissEvent;

    public SnackbarDismissListener(BaseTransientBottomBar<?> snackbar, int dismissEvent) {
        this.snackbar = snackbar;
        this.dismissEvent = dismissEvent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so the event is sent then too. The
        // same event is sent on every call.
        snackbar.onViewHidden(dismissEvent);
    }
}

/*
 * Shows and hides a view, switching instantly during the first 100 ms after construction and
 * fading after that. A listener on the view's animator tracks whether a fade is running, which
 * lets show reverse a fade-out in progress.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeVisibilityController {
    public final View view;
    public final long startNanos;
    public boolean animating;

    public FadeVisibilityController(View view, float alpha, boolean animating) {
        this.view = view;

        view.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                FadeVisibilityController.this.animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                FadeVisibilityController.this.animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                FadeVisibilityController.this.animating = true;
            }
        });

        startNanos = System.nanoTime();
    }

    public final boolean hasElapsedDelay() {
        // 100_000_000 ns is 100 ms; System.nanoTime does not jump with wall-clock changes.
        return System.nanoTime() - startNanos > 100_000_000L;
    }

    public void hide() {
        if (hasElapsedDelay()) {
            if (view.getVisibility() == View.VISIBLE) {
                // The end action runs HideViewRunnable; a view that is not VISIBLE is left
                // untouched.
                view.animate().alpha(0f).withEndAction(new HideViewRunnable(this));
            }
        } else {
            view.setAlpha(0f);
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void show() {
        if (hasElapsedDelay()) {
            // A visible view in mid-fade, for example half faded out, is animated back to full
            // alpha; a fully shown idle view is skipped.
            if (view.getVisibility() != View.VISIBLE || animating) {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setAlpha(0f);
                    view.setVisibility(View.VISIBLE);
                }

                view.animate().alpha(1f);
            }
        } else {
            view.setAlpha(1f);
            view.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Animator listener that, when the animation finishes, ends the container's transition for the
 * view, detaches itself and hides the fragment's view if the fragment is hidden.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentHideListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final View view;
    public final Fragment fragment;

    public FragmentHideListener(FragmentManager fragmentManagerWrapper, ViewGroup container, View view, Fragment fragment) {
        this.container = container;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        container.endViewTransition(view);
        // Detaching keeps a reused animator from calling this listener again.
        animation.removeListener(this);
        final View animatingView = fragment.getView();
        // The view is re-read and set GONE only if the fragment is still hidden, so a fragment
        // shown again before the end stays visible.
        if (animatingView != null && fragment.isHidden()) {
            animatingView.setVisibility(View.GONE);
        }
    }
}

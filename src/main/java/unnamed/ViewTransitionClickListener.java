/*
 * On click, swaps emptyView out for contentView and footerView inside root, animating the change
 * with one AutoTransition.
 */
package unnamed;

import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ViewTransitionClickListener implements View.OnClickListener {
    public final CoordinatorLayout root;
    public final View emptyView;
    public final View contentView;
    public final View footerView;

    public ViewTransitionClickListener(CoordinatorLayout root, View emptyView, View contentView, View footerView) {
        this.root = root;
        this.emptyView = emptyView;
        this.contentView = contentView;
        this.footerView = footerView;
    }

    @Override
    public final void onClick(View view) {
        final AutoTransition autoTransition = new AutoTransition();
        // By default AutoTransition plays fade-out, move and fade-in one after another;
        // ORDERING_TOGETHER plays them at once.
        autoTransition.setOrdering(TransitionSet.ORDERING_TOGETHER);
        // Called before the visibility changes so the transition records the old layout and
        // animates to the new one.
        TransitionManager.beginDelayedTransition(root, autoTransition);
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
    }
}

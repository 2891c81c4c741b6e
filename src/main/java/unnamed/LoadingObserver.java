package unnamed;

import android.transition.TransitionManager;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.recently_deleted.RecentlyDeletedActivity;

/**
 * Shows the recently-deleted spinner while a listing runs and nothing is listed yet; a list
 * already shown stays visible while it refreshes. Changes are animated within the coordinator.
 */
public final class LoadingObserver implements Observer<Boolean> {
    public final RecentlyDeletedActivity activity;
    public final CoordinatorLayout coordinatorLayout;

    public LoadingObserver(RecentlyDeletedActivity activity, CoordinatorLayout coordinatorLayout) {
        this.activity = activity;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public void onChanged(Boolean loading) {
        final boolean showSpinner = loading != null && loading && activity.viewModel.totalCount <= 0;
        TransitionManager.beginDelayedTransition(coordinatorLayout);
        if (showSpinner) {
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.INVISIBLE);
            activity.recyclerView.setVisibility(View.INVISIBLE);
        } else {
            activity.loadingView.setVisibility(View.INVISIBLE);
        }
    }
}

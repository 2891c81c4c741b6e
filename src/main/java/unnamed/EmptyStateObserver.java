package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.recently_deleted.RecentlyDeletedActivity;

/**
 * Swaps the recently-deleted list for its empty view when a listing found nothing, and back.
 * Either way the loading spinner is hidden, since a listing has finished.
 */
public final class EmptyStateObserver implements Observer<Boolean> {
    public final RecentlyDeletedActivity activity;
    public final RecentlyDeletedAdapter adapter;

    public EmptyStateObserver(RecentlyDeletedActivity activity, RecentlyDeletedAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(Boolean isEmpty) {
        final boolean empty = isEmpty != null && isEmpty && adapter.getItemCount() == 0;
        activity.loadingView.setVisibility(View.INVISIBLE);
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.INVISIBLE);
        activity.recyclerView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
    }
}

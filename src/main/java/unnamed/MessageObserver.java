package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.recently_deleted.RecentlyDeletedActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Shows each message of the recently-deleted screen once, as a snackbar.
 */
public final class MessageObserver implements Observer<OnceResult<String>> {
    public final RecentlyDeletedActivity activity;
    public final CoordinatorLayout coordinatorLayout;

    public MessageObserver(RecentlyDeletedActivity activity, CoordinatorLayout coordinatorLayout) {
        this.activity = activity;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public void onChanged(OnceResult<String> message) {
        // Marked before showing, so a redelivered message is not shown twice.
        if (message != null && !message.handled && message.content != null) {
            message.handled = true;
            Snackbar.make(coordinatorLayout, message.content, Snackbar.LENGTH_LONG).show();
        }
    }
}

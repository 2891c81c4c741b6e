package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.jimurecord.phoenix.R;

import java.util.List;

/**
 * Follows the recently deleted files while the recently-deleted setting is off, when the menu
 * item is shown only while deleted files remain (on the file-list page, or always in double pane).
 * The options menu is rebuilt only when the item's visibility would change, because
 * onPrepareOptionsMenu observes the list again and gets its current value at once.
 */
public final class RecentlyDeletedMenuObserver implements Observer<Object> {
    public final EasyVoiceRecorderActivity activity;

    public RecentlyDeletedMenuObserver(EasyVoiceRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        final List<?> deletedFiles = (List<?>) value;
        final boolean pageShowsItem = activity.doublePane
                || (activity.pager != null && activity.pager.getCurrentItem() == 1);
        final boolean shouldShow = pageShowsItem && deletedFiles != null && !deletedFiles.isEmpty();

        final Toolbar toolbar = activity.toolbar;
        final MenuItem item = toolbar == null ? null : toolbar.getMenu().findItem(R.id.recentlyDeleted);
        if (item == null || item.isVisible() != shouldShow) {
            activity.invalidateOptionsMenu();
        }
    }
}

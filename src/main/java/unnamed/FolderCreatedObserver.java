package unnamed;

import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;

/**
 * Opens a newly created folder in the folder selector, once, so the user can record into it or
 * paste into it straight away.
 */
public final class FolderCreatedObserver implements Observer<OnceResult<Uri>> {
    public final FolderSelectorActivity activity;

    public FolderCreatedObserver(FolderSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(OnceResult<Uri> event) {
        if (event == null || event.handled || event.content == null) {
            return;
        }
        // A fragment transaction needs a started activity; an event seen later is dropped.
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            event.handled = true;
            activity.pushFolderFragment(event.content, FileUtils.getDisplayName(activity, event.content));
        }
    }
}

/*
 * Receives one-shot failure events and shows a long snackbar in the selector's coordinator layout,
 * with the event's content formatted into the failure message.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;
import com.google.android.material.snackbar.Snackbar;
import com.jimurecord.phoenix.R;

/**
 * Tells the user, once, that a folder couldn't be created.
 */
public final class FolderCreationFailedObserver implements Observer<OnceResult<String>> {
    public final FolderSelectorActivity activity;

    public FolderCreationFailedObserver(FolderSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(OnceResult<String> event) {
        if (event != null && !event.handled) {
            // Marking the event handled before showing it stops a re-delivered value from showing
            // the snackbar a second time.
            event.handled = true;
            StringHelper.showSnackbar(activity, R.string.couldNotCreateFolder, new Object[]{event.content},
                    activity.coordinatorLayout, Snackbar.LENGTH_LONG);
        }
    }
}

package unnamed;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Shows, once, how a move or copy started in the folder selector ended: what was moved or copied,
 * or why nothing was. A request that came with the intent is reported in a toast, since the
 * activity closes when it is done.
 */
public final class TransferCompletedObserver implements Observer<OnceResult<Object>> {
    public final FolderSelectorActivity activity;

    public TransferCompletedObserver(FolderSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(OnceResult<Object> event) {
        if (event == null || event.handled || event.content == null) {
            return;
        }
        event.handled = true;
        final String message = TransferMessages.describe(activity, event.content);
        if (message == null) {
            return;
        }
        if (activity.folderViewModel.moveCopyFromIntent) {
            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        } else {
            Snackbar.make(activity.coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
        }
    }
}

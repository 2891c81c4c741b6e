/*
 * Shows an error dialog when a file transfer in the folder chooser fails. As a LiveData observer
 * it receives a OnceResult wrapping a FileNotTransferred event and consumes it once. It builds a
 * titled message from the target's display name and the formatted error.
 */
package unnamed;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;
import com.jimurecord.phoenix.R;

import java.util.Objects;

public final class FileOperationErrorCallback implements androidx.lifecycle.Observer {
    public final FolderSelectorActivity activity;

    @Override
    public final void onChanged(Object t) {
        FolderSelectorActivity folderSelectorActivity = activity;
        OnceResult onceResult = (OnceResult) t;
        Objects.requireNonNull(folderSelectorActivity);
        // The handled flag is set before the dialog is shown, so a redelivery of the same result,
        // such as after re-observing, shows nothing.
        if (!onceResult.handled) {
            onceResult.handled = true;
            TransferEvents.FileNotTransferred request = (TransferEvents.FileNotTransferred) onceResult.content;
            StringBuilder description = new StringBuilder();
            description.append(NotificationHelper.formatException(request.error));
            // A MOVE request uses the "not moved" title; every other transfer type falls through
            // to the "not copied" title.
            if (request.request.type == TransferRequest.TransferType.MOVE) {
                MessageDialogFragment.showMessageWithTitle(folderSelectorActivity.getSupportFragmentManager(), folderSelectorActivity.getString(R.string.fileNotMoved, FileUtils.getDisplayName(folderSelectorActivity, request.target)), description, false);
            } else {
                MessageDialogFragment.showMessageWithTitle(folderSelectorActivity.getSupportFragmentManager(), folderSelectorActivity.getString(R.string.fileNotCopied, FileUtils.getDisplayName(folderSelectorActivity, request.target)), description, false);
            }
        }
    }

    public FileOperationErrorCallback(final FolderSelectorActivity folderSelectorActivity) {
        this.activity = folderSelectorActivity;
    }
}

package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;

/**
 * Follows move/copy mode in the folder selector: the title, colours and paste button are
 * redrawn. A request that came with the intent ends the activity once it is done or cancelled,
 * returning the user to the file list.
 */
public final class TransferRequestObserver implements Observer<TransferRequest> {
    public final FolderSelectorActivity activity;

    public TransferRequestObserver(FolderSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(TransferRequest request) {
        if (request == null && activity.folderViewModel.moveCopyFromIntent) {
            activity.finish();
            return;
        }
        activity.updateUi();
    }
}

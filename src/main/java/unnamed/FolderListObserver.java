package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;

/**
 * Redraws the folder selector after its model changed a folder (a folder created, items moved
 * or copied), so the folder spinner and buttons follow.
 */
public final class FolderListObserver implements Observer<OnceResult<Void>> {
    public final FolderSelectorActivity activity;

    public FolderListObserver(FolderSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(OnceResult<Void> value) {
        activity.updateUi();
    }
}

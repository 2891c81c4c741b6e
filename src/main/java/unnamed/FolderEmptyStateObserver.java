package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;

/**
 * Redraws the folder selector when the folder shown turns out empty or not.
 */
public final class FolderEmptyStateObserver implements Observer<Boolean> {
    public final FolderSelectorActivity activity;

    public FolderEmptyStateObserver(FolderSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean value) {
        activity.updateUi();
    }
}

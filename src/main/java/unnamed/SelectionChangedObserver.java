package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;

/**
 * Redraws the folder selector and its menu after files were added to a folder (an import).
 */
public final class SelectionChangedObserver implements Observer<OnceResult<Void>> {
    public final FolderSelectorActivity activity;

    public SelectionChangedObserver(FolderSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(OnceResult<Void> event) {
        activity.invalidateOptionsMenu();
        activity.updateUi();
    }
}

package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;

/**
 * Redraws the folder selector when the number of selected items changes; its buttons hide while
 * items are selected.
 */
public final class SelectedCountObserver implements Observer<Integer> {
    public final FolderSelectorActivity activity;

    public SelectedCountObserver(FolderSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer value) {
        activity.updateUi();
    }
}

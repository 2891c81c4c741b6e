package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;

import java.util.List;

/**
 * Redraws the folder selector's title and buttons when the storage locations change (adding a
 * location is offered once there are locations).
 */
public final class FolderLocationsObserver implements Observer<List<Location>> {
    public final FolderSelectorActivity activity;

    public FolderLocationsObserver(FolderSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<Location> value) {
        activity.updateUi();
    }
}

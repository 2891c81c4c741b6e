package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;

/**
 * The add-location button: lets the user pick a folder tree in the system picker. The result
 * (request code 1) is taken in FolderSelectorActivity.onActivityResult and persisted as a new
 * location.
 */
public final class AddNewLocationClickListener implements View.OnClickListener {
    public final FolderSelectorActivity activity;

    public AddNewLocationClickListener(FolderSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.startActivityForResult(StorageFolderManager.createOpenTreeIntent(), 1);
        } catch (ActivityNotFoundException e) {
            Logger2.logErrorMessageWithThrowable("No folder picker available", e);
        }
    }
}

package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;
import com.google.android.material.snackbar.Snackbar;
import com.jimurecord.phoenix.R;

/**
 * Tells the user, once, that a folder of the Downloads provider can't be added as a location.
 */
public final class UnsupportedFolderObserver implements Observer<OnceResult<Void>> {
    public final FolderSelectorActivity activity;

    public UnsupportedFolderObserver(FolderSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(OnceResult<Void> event) {
        if (event != null && !event.handled) {
            event.handled = true;
            StringHelper.showSnackbar(activity, R.string.dontUseDownloadsProvider, new Object[0],
                    activity.coordinatorLayout, Snackbar.LENGTH_LONG);
        }
    }
}

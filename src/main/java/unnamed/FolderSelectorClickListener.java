/*
 * Click handler for FolderSelectorActivity that validates the activity's current location. A
 * location that is writable and passes the storage-root rule is stored as the saved recordings
 * folder and the activity finishes. Otherwise the location is logged and a snackbar explains that
 * the folder can't be used.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;
import android.view.View;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;
import com.google.android.material.snackbar.Snackbar;
import com.jimurecord.phoenix.R;

import java.util.HashSet;
import java.util.Iterator;

public final class FolderSelectorClickListener implements View.OnClickListener {
    public final FolderSelectorActivity activity;

    public FolderSelectorClickListener(FolderSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Location location = activity.getCurrentLocation();
        // With no current location the click does nothing and shows no message.
        if (location != null) {
            FolderViewModel viewModel = activity.folderViewModel;
            Uri uri = location.uri;
            Application application = viewModel.application;
            // A location under one of these roots is only accepted if it is under the primary root or explicitly allowed.
            boolean underVolumeRoot = false;
            // The scan stops at the first volume root that contains the URI; an empty set leaves
            // underVolumeRoot false, so nothing is restricted.
            Iterator iterator = ((HashSet) StorageHelper.getVolumeRoots(application)).iterator();
            while (iterator.hasNext()) {
                if (FileUtils.isWithin(application, uri, (Uri) iterator.next())) {
                    underVolumeRoot = true;
                    break;
                }
            }
            // Example: a URI on a secondary volume, outside the primary root and not allowed, is
            // restricted even when writable; a URI outside every volume root is never restricted
            // here.
            boolean restricted = underVolumeRoot
                    && !FileUtils.isWithin(application, uri, StorageHelper.getPrimaryRoot(application))
                    && !StorageHelper.isAllowedLocation(application, uri);
            // Both checks must pass, because writability alone does not admit a restricted
            // location.
            if (FileUtils.isWritable(application, uri) && !restricted) {
                FileListViewModel folderStore = activity.folderViewModel;
                folderStore.folderStore.setSavedRecordingsFolder(location.uri);
                // The activity closes only on success; on failure it stays open so another folder
                // can be chosen.
                activity.finish();
            } else {
                Logger2.logInfo(location + " can't be used as it's not an acceptable directory for recording");
                Snackbar.make(activity.coordinatorLayout, activity.getString(R.string.chosenFolderNotWritable), Snackbar.LENGTH_LONG).show();
            }
        }
    }
}

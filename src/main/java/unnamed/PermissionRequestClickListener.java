package unnamed;

import android.Manifest;
import android.view.View;

/**
 * The empty view's button: asks for the storage permission (request code 5, handled in the
 * fragment's onRequestPermissionsResult).
 */
public final class PermissionRequestClickListener implements View.OnClickListener {
    public final FolderSelectorFileListFragment fragment;

    public PermissionRequestClickListener(FolderSelectorFileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isAdded()) {
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
        }
    }
}

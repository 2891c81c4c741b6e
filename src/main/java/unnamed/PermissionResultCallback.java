package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.jimurecord.phoenix.R;

/**
 * Runs after the storage permission was refused from the folder list: when the system won't ask
 * again, offers the app's settings page to grant it there; either way the list is reloaded.
 */
public final class PermissionResultCallback implements Runnable {
    public final FolderSelectorFileListFragment fragment;

    public PermissionResultCallback(FolderSelectorFileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null || fragment.getView() == null) {
            return;
        }
        if (!fragment.shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            final Snackbar snackbar = Snackbar.make(fragment.recyclerView, R.string.folderNotReadable, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.settings, v -> {
                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            });
            snackbar.show();
        }
        fragment.refreshEmptyState();
    }
}

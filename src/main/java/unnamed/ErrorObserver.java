/*
 * Watches for folder scan errors and turns the folder selector's list area into an error view. It
 * picks the message text, shows the permission button only for a missing permission, hides the
 * progress indicator and the list, and shows the empty view.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jimurecord.phoenix.R;

/**
 * Shows why a folder couldn't be listed in place of the list. A missing storage permission
 * also shows the button that asks for it.
 */
public final class ErrorObserver implements Observer<FolderContents.ScanResult.ScanError> {
    public final FolderSelectorFileListFragment fragment;

    public ErrorObserver(FolderSelectorFileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(FolderContents.ScanResult.ScanError error) {
        // Null means there is no error, so the views stay as they are.
        if (error == null) {
            return;
        }
        final int message;
        switch (error) {
            case NEEDS_PERMISSION:
                message = R.string.folderNotReadable;
                break;
            case FOLDER_DOESNT_EXIST:
                message = R.string.folderDoesNotExist;
                break;
            case FOLDER_NOT_READABLE:
            case OTHER:
            default:
                message = R.string.folderNotReadable;
                break;
        }
        fragment.emptyViewText.setText(message);
        // NEEDS_PERMISSION shares the not-readable text and differs only by this button. Every
        // other error hides the button, so one left from an earlier error goes away.
        fragment.emptyViewPermissionsRequest.setVisibility(
                error == FolderContents.ScanResult.ScanError.NEEDS_PERMISSION ? View.VISIBLE : View.GONE);
        fragment.loadingProgress.setVisibility(View.INVISIBLE);
        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.recyclerView.setVisibility(View.INVISIBLE);
    }
}

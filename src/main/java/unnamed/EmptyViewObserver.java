package unnamed;

import android.Manifest;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;
import com.jimurecord.phoenix.R;

/**
 * Shows the Listen page's empty view when no recording is listed, with the reason: no recordings
 * yet, or why the folder couldn't be listed. Without access to the folder a button asks for it:
 * the storage permission for a path (request code 4, which the main activity follows up), or
 * picking the folder again for a document folder.
 */
public final class EmptyViewObserver implements Observer<ListingContext.EmptyViewState> {
    public final FileListFragment fragment;
    public final View emptyView;
    public final TextView emptyViewText;
    public final Button permissionsRequestButton;

    public EmptyViewObserver(FileListFragment fragment, View emptyView, TextView emptyViewText, Button permissionsRequestButton) {
        this.fragment = fragment;
        this.emptyView = emptyView;
        this.emptyViewText = emptyViewText;
        this.permissionsRequestButton = permissionsRequestButton;
        permissionsRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAccess();
            }
        });
    }

    public final void requestAccess() {
        if (fragment.getActivity() == null || fragment.fileListViewModel == null) {
            return;
        }
        final Uri folder = fragment.fileListViewModel.selection.parentUri;
        if (folder == null || "file".equals(folder.getScheme())) {
            ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
        } else {
            AndroidUtils.showRecordingPermissionDialog(fragment.getParentFragmentManager(), null, 4, null);
        }
    }

    @Override
    public void onChanged(ListingContext.EmptyViewState state) {
        if (state == null || state == ListingContext.EmptyViewState.HIDDEN) {
            emptyView.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        permissionsRequestButton.setVisibility(state == ListingContext.EmptyViewState.NEEDS_PERMISSION ? View.VISIBLE : View.GONE);
        switch (state) {
            case NO_RECORDINGS:
                emptyViewText.setText(R.string.noRecordingsYet);
                break;
            case NEEDS_PERMISSION:
                emptyViewText.setText(R.string.permissionRationaleForStoragePlayback);
                break;
            case FOLDER_DOESNT_EXIST:
                emptyViewText.setText(R.string.folderDoesNotExist);
                break;
            case FOLDER_NOT_READABLE:
                emptyViewText.setText(R.string.folderNotReadable);
                break;
            default:
                emptyViewText.setText(R.string.couldNotListFolder);
                break;
        }
    }
}

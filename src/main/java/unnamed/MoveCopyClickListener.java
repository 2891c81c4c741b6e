package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;

/**
 * The paste button of move/copy mode: moves or copies the waiting items into the folder shown.
 */
public final class MoveCopyClickListener implements View.OnClickListener {
    public final FolderSelectorActivity activity;

    public MoveCopyClickListener(FolderSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final FileListViewModel viewModel = activity.folderViewModel;
        final TransferRequest request = viewModel.transferRequest.getValue();
        final Location destination = activity.getCurrentLocation();
        // The button shows only on a folder list with a request waiting; a transfer already
        // running (its progress dialog open) is not started twice.
        if (request == null || destination == null || viewModel.fileListState.transferProgress.getValue() != null) {
            return;
        }
        Logger2.logInfo("User requested " + request + " into " + destination.uri);
        viewModel.startTransfer(request, destination.uri);
    }
}

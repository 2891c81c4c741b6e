/*
 * Dialog click handler that gives the captured files and destination Uri to the selection view
 * model's executor. It queues a CopyFilesRunnable when copyMode is true and a MoveFilesRunnable
 * otherwise. The which argument is not read.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import java.util.List;

public final class ImportDialogClickListener implements DialogInterface.OnClickListener {
    public final SelectionFragment fragment;
    public final boolean copyMode;
    public final List files;
    public final Uri destination;

    public ImportDialogClickListener(SelectionFragment fragment, boolean copyMode, List files, Uri destination) {
        this.fragment = fragment;
        this.copyMode = copyMode;
        this.files = files;
        this.destination = destination;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SelectionFragment fragment = this.fragment;
        boolean copyMode = this.copyMode;
        List files = this.files;
        Uri destination = this.destination;
        // A fragment no longer attached to an activity returns null here, and then nothing is
        // queued.
        if (fragment.getActivity() != null) {
            if (copyMode) {
                SelectionViewModel selectionViewModel = fragment.viewModel;
                selectionViewModel.executor.execute(new CopyFilesRunnable(selectionViewModel, files, destination));
                return;
            }
            SelectionViewModel selectionViewModel2 = fragment.viewModel;
            selectionViewModel2.executor.execute(new MoveFilesRunnable(selectionViewModel2, files, destination));
        }
    }
}

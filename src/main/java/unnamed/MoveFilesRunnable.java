package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Moves files into a folder, on the selection view model's executor: each file is copied as
 * {@link CopyFilesRunnable} does and the original deleted once its copy is complete. A file that
 * can't be copied stays where it is. The screens are told afterwards that files changed.
 */
public final class MoveFilesRunnable implements Runnable {
    public final SelectionViewModel viewModel;
    public final List<Uri> files;
    public final Uri destination;

    public MoveFilesRunnable(SelectionViewModel viewModel, List<Uri> files, Uri destination) {
        this.viewModel = viewModel;
        this.files = files;
        this.destination = destination;
    }

    @Override
    public void run() {
        for (Uri file : files) {
            if (CopyFilesRunnable.copy(viewModel.application, file, destination) != null) {
                FileUtils.delete(viewModel.application, file);
            }
        }
        viewModel.notifySelectionChanged();
    }
}

package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Copies files into a folder, on the selection view model's executor. Each copy keeps the file's
 * name (a name already taken gets a free one); a file that can't be copied is logged and skipped.
 * The screens are told afterwards that files changed.
 */
public final class CopyFilesRunnable implements Runnable {
    public final SelectionViewModel viewModel;
    public final List<Uri> files;
    public final Uri destination;

    public CopyFilesRunnable(SelectionViewModel viewModel, List<Uri> files, Uri destination) {
        this.viewModel = viewModel;
        this.files = files;
        this.destination = destination;
    }

    @Override
    public void run() {
        for (Uri file : files) {
            copy(viewModel.application, file, destination);
        }
        viewModel.notifySelectionChanged();
    }

    /**
     * Copies file into folder and returns the copy's URI, or null when it failed; a partial copy
     * is deleted.
     */
    public static Uri copy(Context context, Uri file, Uri folder) {
        Uri target = null;
        try {
            target = FileUtils.createFile(context, folder, FileUtils.getDisplayName(context, file));
            FileStreams.transferStreams(context, file, target, new StreamCopier(new AtomicBoolean(), (chunk, copied) -> {
            }));
            return target;
        } catch (IOException | RuntimeException e) {
            Logger2.logException(e);
            if (target != null) {
                FileUtils.delete(context, target);
            }
            return null;
        }
    }
}

package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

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
        final ContentResolver resolver = context.getContentResolver();
        Uri target = null;
        try {
            target = FileUtils.createFile(context, folder, FileUtils.getDisplayName(context, file));
            try (InputStream in = resolver.openInputStream(file);
                 OutputStream out = resolver.openOutputStream(target)) {
                if (in == null || out == null) {
                    throw new IOException("Couldn't open " + file + " or " + target);
                }
                final byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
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

package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Hides a folder from the media scanner (other apps' players) by creating a .nomedia file in it,
 * or shows it again by deleting that file; then the folder lists reload. Runs on the view model's
 * executor.
 */
public final class MediaScanToggleTask implements Runnable {
    public final FileListViewModel viewModel;
    public final boolean exclude;
    public final Uri folder;

    public MediaScanToggleTask(FileListViewModel viewModel, boolean exclude, Uri folder) {
        this.viewModel = viewModel;
        this.exclude = exclude;
        this.folder = folder;
    }

    @Override
    public void run() {
        try {
            final Uri existing = findNoMedia();
            if (exclude) {
                if (existing == null) {
                    final Uri created = FileUtils.createFile(viewModel.context, folder, FolderListViewModel.NO_MEDIA_FILE);
                    Logger2.logInfo("Excluded " + folder + " from the media scan: created " + created);
                }
            } else if (existing != null) {
                if (FileUtils.delete(viewModel.context, existing)) {
                    Logger2.logInfo("Included " + folder + " in the media scan: deleted " + existing);
                } else {
                    Logger2.logError("Couldn't delete " + existing);
                }
            }
            // Let the media store pick up the change for plain files.
            if ("file".equals(folder.getScheme()) && folder.getPath() != null) {
                MediaScannerConnection.scanFile(viewModel.context, new String[]{folder.getPath()}, null, null);
            }
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Couldn't change the media scan setting of " + folder, e);
        }
        viewModel.notifyFolderChanged();
    }

    private Uri findNoMedia() {
        final ArrayList<FileUtils.FileEntry> children = FileUtils.listChildren(viewModel.context, folder);
        if (children != null) {
            for (FileUtils.FileEntry child : children) {
                if (FolderListViewModel.NO_MEDIA_FILE.equals(child.info.metadata.name)) {
                    return child.uri;
                }
            }
        }
        return null;
    }
}

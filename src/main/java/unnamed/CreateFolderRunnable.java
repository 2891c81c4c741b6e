package unnamed;

import android.net.Uri;

/**
 * Creates a folder named folderName in parent, on the view model's executor. A taken name gets
 * a free one (as DocumentDir.createDirectory does). Success is posted to folderCreated and the
 * folder lists reload; failure to folderCreationFailed.
 */
public final class CreateFolderRunnable implements Runnable {
    public final FileListViewModel viewModel;
    public final Uri parent;
    public final String folderName;

    public CreateFolderRunnable(FileListViewModel viewModel, Uri parent, String folderName) {
        this.viewModel = viewModel;
        this.parent = parent;
        this.folderName = folderName;
    }

    @Override
    public void run() {
        try {
            final Uri created = FileUtils.getDocument(viewModel.context, parent).createDirectory(folderName).uri;
            Logger2.logInfo("Created folder " + created);
            viewModel.fileListState.folderCreated.postValue(new OnceResult<>(created));
            viewModel.notifyFolderChanged();
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Couldn't create folder " + folderName + " in " + parent, e);
            viewModel.fileListState.folderCreationFailed.postValue(new OnceResult<>(folderName));
        }
    }
}

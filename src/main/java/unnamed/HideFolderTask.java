package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.brinevan.easyvoicerecorder.ui.settings.FileSettingsFragment;

import java.io.File;

/**
 * Hides the recordings folder from the media scanner, or shows it again, by creating or deleting
 * a ".nomedia" file in it. Runs on the view model's background executor and posts whether the
 * folder is hidden afterwards.
 */
public final class HideFolderTask implements Runnable {
    public static final String NO_MEDIA = ".nomedia";

    public final FileSettingsFragment.FileSettingsViewModel viewModel;
    public final Uri folder;
    public final Application application;

    public HideFolderTask(FileSettingsFragment.FileSettingsViewModel viewModel, Uri folder, Application application) {
        this.viewModel = viewModel;
        this.folder = folder;
        this.application = application;
    }

    @Override
    public final void run() {
        // The internal folder is private to the app and never scanned; nothing to change there.
        if (AndroidUtils.isInternalFolder(application, folder)) {
            viewModel.hideFolderEnabled.postValue(Boolean.TRUE);
            return;
        }

        boolean hidden = false;
        try {
            final DocumentFile directory = ContentResolver.SCHEME_FILE.equals(folder.getScheme())
                    ? DocumentFile.fromFile(new File(folder.getPath()))
                    : DocumentFile.fromTreeUri(application, folder);
            if (directory != null) {
                final DocumentFile noMedia = directory.findFile(NO_MEDIA);
                if (noMedia != null) {
                    Logger2.logInfo("Showing the recordings folder to the media scanner");
                    hidden = !noMedia.delete();
                } else {
                    Logger2.logInfo("Hiding the recordings folder from the media scanner");
                    hidden = directory.createFile("application/octet-stream", NO_MEDIA) != null;
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }

        viewModel.hideFolderEnabled.postValue(hidden);
    }
}

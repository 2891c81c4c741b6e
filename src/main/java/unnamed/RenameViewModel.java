/*
 * View model that renames a file or folder URI and describes the outcome in a RenameResult. Its
 * dependencies come from the application's ServiceLocator. renameFile runs on the caller's thread
 * and makes one of four results: unchanged for a blank name, unchanged for the same name, success
 * with the new URI, or failure with no URI.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.brinevan.easyvoicerecorder.ui.material.lifecycle.SideEffectObservable;

import java.util.concurrent.Executor;

public class RenameViewModel extends FolderViewModel {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final FileDatabase recorderRepository;
    public final Executor ioExecutor;
    public final DynamicShortcutManager fileStore;
    public final ExportQueue storageManager;
    public final ExportWorker preferences;
    public final MutableLiveData<OnceResult<RenameResult>> renameResult;
    public final SideEffectObservable<Uri> uriObservable;

    public RenameViewModel(Application application) {
        super(application);
        // The Application must be an AppComponent2, or this cast throws ClassCastException while
        // the view model is built.
        final ServiceLocator serviceLocator = ((AppComponent2) application).serviceLocator;
        this.recorderRepository = serviceLocator.database;
        this.preferences = serviceLocator.exportWorker;
        this.fileStore = serviceLocator.shortcutManager;
        this.storageManager = serviceLocator.exportQueue;

        this.ioExecutor = ThreadPools.newUnboundedPool();

        this.renameResult = new MutableLiveData<>();
        this.uriObservable = new SideEffectObservable<>();
    }

    /**
     * Only the trimmed, dot-stripped copy is tested for blankness, but the untrimmed name is what
     * gets renamed to. The display name and extension are read before any change, so every result
     * can report the original name.
     */
    public final RenameResult renameFile(final String newName, final Uri operatingFileUri, final boolean recursive) {
        Application context = this.application;
        String trimmedName = newName;
        if (!recursive) {
            // Strips every leading dot, so "..take1" becomes "take1" and "..." becomes empty,
            // which the blank check below then catches.
            while (trimmedName.startsWith(".")) {
                trimmedName = trimmedName.substring(1);
            }
        }
        final String originalName = FileUtils.getDisplayName(context, operatingFileUri);
        final String originalNameExtension = AppUtils.getFileExtension(originalName);
        if (trimmedName.trim().isEmpty()) {
            // No rename happens; the original name fills both name fields and the original URI is
            // kept.
            return new RenameResult(originalName, originalName, operatingFileUri, originalName);
        }

        // Keep the original extension for files
        final boolean hasExtension = !FileUtils.isDirectory(context, operatingFileUri) && !originalNameExtension.isEmpty();
        if (hasExtension) {
            // For example, original "memo.mp3" and input "talk" give "talk.mp3".
            trimmedName = StringHelper.concatThreeStringsPlain(trimmedName, ".", originalNameExtension);
        }
        final String newName2 = trimmedName;
        // A name equal to the original needs no rename; for example, input "memo" on "memo.mp3"
        // becomes "memo.mp3" and returns the original URI.
        if (newName2.equals(originalName)) {
            return new RenameResult(originalName, newName2, operatingFileUri, originalName);
        }

        Logger2.logInfo("Renaming " + operatingFileUri + " to " + originalName);
        // A null return means the rename failed. Otherwise the display name is read back from the
        // returned URI rather than assumed to be newName2.
        final Uri newFileUri = FileUtils.rename(context, operatingFileUri, newName2);
        if (newFileUri != null) {
            final String newFileName = FileUtils.getDisplayName(context, newFileUri);
            Logger2.logInfo("Renamed " + originalName + " to " + newFileUri + " with name " + newFileName);
            return new RenameResult(originalName, newName2, newFileUri, newFileName);
        } else {
            Logger2.logInfo("Rename failed.");
            // The failure result has a null uri, a null displayName and a null error.
            return new RenameResult(originalName, newName2, null);
        }
    }

    /**
     * Holds either a success form, with uri and displayName and a null error, or an error form
     * with uri and displayName null.
     */
    public static class RenameResult {
        public final String originalName;
        public final String newName;
        public final Uri uri;
        public final String displayName;
        public final Exception error;

        public RenameResult(String originalName, String newName, Uri uri, String displayName) {
            this.originalName = originalName;
            this.newName = newName;
            this.uri = uri;
            this.displayName = displayName;
            this.error = null;
        }

        public RenameResult(String originalName, String newName, Exception error) {
            this.originalName = originalName;
            this.newName = newName;
            this.uri = null;
            this.displayName = null;
            this.error = error;
        }
    }
}

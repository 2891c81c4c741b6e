package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.format.Formatter;

/**
 * Looks at the saved recordings folder once at start-up, off the main thread, and logs whether it
 * exists, whether the app may write to it and how much space is free, so the log of every run
 * shows the state of the storage recordings will go to.
 */
public final class SavedFolderCheckTask implements Runnable {
    public final AppPreferences preferences;
    public final Uri folder;

    public SavedFolderCheckTask(AppPreferences preferences, Uri folder) {
        this.preferences = preferences;
        this.folder = folder;
    }

    @Override
    public void run() {
        final Context context = preferences.context;
        try {
            final boolean exists = FileUtils.exists(context, folder);
            final boolean writable = exists && FileUtils.canWrite(context, folder);
            final long freeBytes = exists ? FileUtils.getFreeSpace(context, folder) : -1L;
            Logger2.logInfo("Saved recordings folder: " + folder
                    + ", exists: " + exists
                    + ", writable: " + writable
                    + ", permission to record: " + RecorderHelpers.canRecordToUri(context, folder)
                    + ", free space: " + (freeBytes < 0 ? "unknown" : Formatter.formatFileSize(context, freeBytes)));
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}

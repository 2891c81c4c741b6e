/*
 * Takes one of three cancel paths and logs and reports a failure through the manager's messages.
 * After that it always refreshes: it notifies the file change, rebuilds shortcuts and broadcasts
 * refreshes for the file list and the recorder UI. State such as the appended size is read from
 * the RecordingManager when the task runs, not when it is built.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Cancels a saved recording. An append only loses what was appended: the recently-deleted
 * service cuts the file back to its earlier size. A new recording goes to Recently Deleted when
 * the user allowed it and the setting is on, and is deleted otherwise.
 */
public final class CancelRecordingTask implements Runnable {
    public final RecordingManager recordingManager;
    public final long recordingTime;
    public final Uri fileUri;
    public final boolean allowUndo;
    public final Uri parentUri;
    public final String folderName;

    public CancelRecordingTask(RecordingManager recordingManager, long recordingTime, Uri fileUri,
                               boolean allowUndo, Uri parentUri, String folderName) {
        this.recordingManager = recordingManager;
        this.recordingTime = recordingTime;
        this.fileUri = fileUri;
        this.allowUndo = allowUndo;
        this.parentUri = parentUri;
        this.folderName = folderName;
    }

    @Override
    public void run() {
        final Context context = recordingManager.context;
        // A positive value means the recording was appended to an existing file of that many
        // bytes. Zero or less takes the new-recording paths below.
        final long originalSize = recordingManager.appendedFileOriginalSize;
        Logger2.logInfo("Cancelling the recording " + fileUri + " started at " + recordingTime);
        boolean cancelled;
        try {
            if (originalSize > 0) {
                Logger2.logInfo("The recording was appended to a file of " + originalSize + " bytes; cutting it back");
                // The cut-back is handed to a service, and success is assumed without waiting for
                // it.
                RecentlyDeletedManager.startRecentlyDeletedService(context, fileUri, parentUri, originalSize);
                cancelled = true;
            } else if (allowUndo && recordingManager.recentlyDeletedManager.fileSource.folderStore.shouldUseRecentlyDeleted()) {
                // Here the result comes from markAsRecentlyDeleted itself, so a false return
                // reports a failure.
                cancelled = recordingManager.recentlyDeletedManager.markAsRecentlyDeleted(fileUri);
            } else {
                cancelled = FileUtils.delete(context, fileUri);
            }
        } catch (Exception e) {
            // Any exception from the three paths is logged and treated as a failed cancel instead
            // of propagating, so the refresh steps below still run.
            Logger2.logException(e);
            cancelled = false;
        }
        if (!cancelled) {
            Logger2.logError("Couldn't cancel the recording " + fileUri);
            recordingManager.messages.showCancelFailedMessage(folderName);
        }
        // Runs whether or not the cancel succeeded, so the UI shows whatever state the file was
        // left in.
        AndroidUtils.notifyFileChanged(context, fileUri);
        recordingManager.shortcutManager.refreshShortcuts();
        RecorderHelpers.broadcastAction(context, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
        RecorderHelpers.broadcastAction(context, "BROADCAST_REFRESH_RECORDER_UI");
    }
}

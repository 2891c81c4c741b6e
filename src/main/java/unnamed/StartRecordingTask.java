package unnamed;

import android.net.Uri;
import android.os.Handler;

import java.util.Objects;

/**
 * Continues recording into an existing file (appending), on the recorder's executor. The checks
 * match a new recording's: permission and free space for the file's folder, then that the file
 * still exists. The file's size before appending is kept, so a cancel can cut the appended part
 * off again.
 */
public final class StartRecordingTask implements Runnable {
    public final RecorderManager manager;
    public final Uri parentUri;
    public final Uri fileUri;

    public StartRecordingTask(RecorderManager manager, Uri parentUri, Uri fileUri) {
        this.manager = manager;
        this.parentUri = parentUri;
        this.fileUri = fileUri;
    }

    @Override
    public void run() {
        final RecorderEngine engine = manager.recorder;
        if (engine.getState() != RecorderState.STOPPED) {
            Logger2.logDebug("Can't append to " + fileUri + " -- the recorder isn't stopped");
            return;
        }
        final Handler handler = manager.mainHandler;
        final RecorderManager.RecorderCallbacks callbacks = Objects.requireNonNull(manager.callbacks);
        if (!RecorderHelpers.canRecordToUri(manager.context, parentUri)) {
            StringHelper.logUri("We don't have necessary permissions to record to ", parentUri);
            handler.post(new PermissionDeniedNotifier(manager, parentUri));
        } else if (!AndroidUtils.hasFreeSpace(manager.context, parentUri)) {
            StringHelper.logUri("Not enough free space remaining to append a recording in ", parentUri);
            handler.post(new NoSpaceNotifier(callbacks));
        } else if (!FileUtils.exists(manager.context, fileUri)) {
            StringHelper.logUriWithSuffix("File ", fileUri, " no longer exists.");
            handler.post(new ResumeErrorRunnable(callbacks));
        } else {
            final long originalSize = FileUtils.getSize(manager.context, fileUri);
            try {
                engine.stage.set(engine.stage.get().prepareRecording(fileUri, parentUri));
                Logger2.logInfo("Appending to " + fileUri);
                handler.post(new RecordingStartedNotifier(callbacks, originalSize));
            } catch (Exception e) {
                manager.onRecordingError(e);
            }
        }
        manager.notifyStateChanged();
    }
}

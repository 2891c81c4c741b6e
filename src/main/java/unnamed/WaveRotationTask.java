/*
 * Decides what a recording error leads to. A ParseException2 with a current file whose folder is
 * still writable rolls recording over to a new file named after the old one without its extension.
 * Every other error, or that case when rotation is impossible, goes to onRecordingError.
 */
package unnamed;

import java.util.Objects;

public final class WaveRotationTask implements Runnable {
    public final RecorderManager manager;
    public final Throwable error;

    public WaveRotationTask(RecorderManager recorderManager, Throwable th) {
        this.manager = recorderManager;
        this.error = th;
    }

    public final void run() {
        RecorderManager recorderManager = this.manager;

        Throwable th = this.error;
        Objects.requireNonNull(recorderManager);
        if (th instanceof ParseException2) {
            RecordingFile currentFile = recorderManager.recorder.getCurrentFile();
            if (currentFile != null && FileUtils.canWriteTo(recorderManager.context, currentFile.parentUri)) {
                Logger2.logInfo("Reached wave limit, will continue with a new wave file: " + th);
                // The stop runs before the new start, and the return skips onRecordingError.
                recorderManager.stopRecording(true);
                recorderManager.startRecording(AppUtils.removeExtension(currentFile.name));
                return;
            }
        }
        recorderManager.onRecordingError(th);
    }
}

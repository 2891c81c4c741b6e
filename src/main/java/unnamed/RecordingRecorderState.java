/*
 * Wraps the file being recorded and the RecordingSession writing it, with a paused flag that
 * decides getState, hasCompleted and isSkippingSilence. prepareNewRecording doubles as resume, and
 * stop hands back a fresh StagingRecorder.
 */
package unnamed;

import android.net.Uri;

/**
 * A recording in progress, running or paused. Stopping finishes the file, clears the staged-file
 * record and returns to a new staging state; starting again while paused resumes into the same
 * file.
 */
public class RecordingRecorderState extends BaseRecorderState {
    public final RecordingFile file;
    public final RecordingSession encoder;
    public boolean paused;

    public RecordingRecorderState(RecorderEnvironment environment, RecordingFile file, RecordingSession encoder) {
        super(environment);
        this.file = file;
        this.encoder = encoder;
    }

    /**
     * A recording is already in progress, so this state stays.
     */
    @Override
    public BaseRecorderState prepareRecording(Uri fileUri, Uri parentUri) {
        Logger2.logDebug("Can't start appending to " + fileUri + " -- already recording");
        return this;
    }

    @Override
    public BaseRecorderState prepareNewRecording(String name) {
        if (paused) {
            Logger2.logInfo("Resuming the recording of " + file.name);
            // Passing the session's own source back restarts the input that pause stopped, so the
            // audio continues in the same file.
            encoder.setSource(encoder.getSource());
            paused = false;
        }
        return this;
    }

    @Override
    public RecordingFile getCurrentFile() {
        return file;
    }

    @Override
    public AudioFilter getStatus() {
        return encoder.getFilter();
    }

    @Override
    public long getDuration() {
        // getElapsedNanos returns -1 when nothing is recording; the clamp reports 0 instead.
        return Math.max(0L, encoder.getElapsedNanos());
    }

    @Override
    public boolean canPause() {
        return encoder.canPause();
    }

    @Override
    public BaseRecorderState pause() {
        // If the session can't pause, paused stays false and getState still reports RECORDING.
        if (!paused && encoder.canPause()) {
            encoder.pause();
            paused = true;
        }
        return this;
    }

    @Override
    public boolean canResume() {
        return encoder.canResume();
    }

    @Override
    public BaseRecorderState stop() {
        try {
            encoder.stop();
        } finally {
            // These steps run even when stop throws, so the recorder is freed and the staged-file
            // record cleared. The exception still propagates, and then no StagingRecorder is
            // returned.
            encoder.destroy();
            environment.recordingTracker.unstageFile();
        }
        return new StagingRecorder(environment);
    }

    @Override
    public boolean hasCompleted() {
        // A paused session isn't recording, so the paused check keeps a pause from counting as the
        // end.
        return !paused && !encoder.isRecording();
    }

    @Override
    public InputSource createInputSource() {
        return new SettingsInputSource(environment.settings, environment.context);
    }

    @Override
    public RecorderState getState() {
        return paused ? RecorderState.PAUSED : RecorderState.RECORDING;
    }

    @Override
    public boolean isSkippingSilence() {
        // The session's isPaused means silence skipping, so it counts only while the user hasn't
        // paused.
        return !paused && encoder.isPaused();
    }
}

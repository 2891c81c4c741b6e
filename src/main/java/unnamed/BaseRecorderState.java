package unnamed;

import android.net.Uri;

import java.io.IOException;

/**
 * One state of the recorder: staging (nothing recorded yet) or recording, paused or not. Each
 * transition returns the state that follows, which may be the same object; callers replace
 * their reference with it.
 */
public abstract class BaseRecorderState {
    public final RecorderEnvironment environment;

    protected BaseRecorderState(RecorderEnvironment environment) {
        this.environment = environment;
    }

    /**
     * Starts recording onto the end of an existing file in parentUri.
     */
    public abstract BaseRecorderState prepareRecording(Uri fileUri, Uri parentUri) throws IOException, StorageException;

    /**
     * Starts a new recording named name, or the settings' file-name template when name is null.
     * A paused recording resumes instead.
     */
    public abstract BaseRecorderState prepareNewRecording(String name)
            throws IOException, EncoderException, OutputFileException, AudioSourceException;

    public abstract RecordingFile getCurrentFile();

    /**
     * The level meter's data, or null when nothing is recording.
     */
    public abstract AudioFilter getStatus();

    /**
     * Recorded time in nanoseconds.
     */
    public abstract long getDuration();

    public abstract boolean canPause();

    public abstract BaseRecorderState pause();

    public abstract boolean canResume();

    public abstract BaseRecorderState stop();

    /**
     * True when the recording ended on its own and only needs stopping.
     */
    public abstract boolean hasCompleted();

    public abstract InputSource createInputSource();

    public RecorderState getState() {
        return RecorderState.STOPPED;
    }

    /**
     * True while the recording is skipping silence.
     */
    public boolean isSkippingSilence() {
        return false;
    }
}

package unnamed;

import android.net.Uri;

import java.io.IOException;

/**
 * One recorder writing one file: AudioRecorder captures PCM with AudioRecord and encodes it
 * itself, AudioRecorder2 has MediaRecorder do both. isPaused() is true while silence is being
 * skipped, not while the recording is paused; a paused recording has its input stopped, and
 * setSource starts it again.
 */
public interface RecordingSession {
    EncoderSettings getSettings();

    /**
     * The level meter's data; null until initFilter() is called.
     */
    AudioFilter getFilter();

    /**
     * Stops anything still running and frees the recorder. It can't be used afterwards.
     */
    void destroy();

    /**
     * Recorded time in nanoseconds, or -1 when nothing is recording.
     */
    long getElapsedNanos();

    boolean isPaused();

    boolean canPause();

    boolean canResume();

    boolean isRecording();

    /**
     * Starts the input again from source, continuing the same file.
     */
    void setSource(AudioInputHelper source);

    void initFilter();

    AudioInputHelper getSource();

    /**
     * Starts recording into outputUri. With append set, the file's audio is kept and the new
     * audio follows it.
     */
    void start(Uri outputUri, AudioInputHelper source, boolean append) throws IOException, StorageException;

    void pause();

    /**
     * The extension files of this recorder get, for example "wav".
     */
    String getOutputPath();

    /**
     * Finishes the file. A file with no audio in it is deleted.
     */
    void stop();
}

package unnamed;

/**
 * A progress callback that takes the progress as a number: a fraction from 0 to 1 from a
 * transcode, or the presentation time reached, in microseconds, from the video encoder's audio
 * pump.
 */
public interface ProgressReporter extends ProgressCallback {
    void onProgress(double progress);
}

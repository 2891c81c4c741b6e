package unnamed;

/**
 * Receives how far making a video has got, as a fraction from 0 to 1 of the audio's duration.
 */
public interface ProgressListener {
    void onProgress(float progress);
}

package unnamed;

/**
 * Receives how far a long audio operation such as a transcode has got. Declares nothing itself;
 * a callback that is also a {@link ProgressReporter} is given the progress.
 */
public interface ProgressCallback {
}

/*
 * Accumulates processed byte counts and reports overall progress as (baseOffset + progressBytes) /
 * totalSize. The listener must be a ProgressReporter, because addProgress casts it to one.
 */
package unnamed;

public class ProgressTracker implements AudioResampler.Listener {
    public final long baseOffset;
    public final ProgressCallback listener;
    public long progressBytes;
    public final long totalSize;

    public ProgressTracker(ProgressCallback progressCallback, long j, long j2) {
        this.listener = progressCallback;
        this.baseOffset = j;
        this.totalSize = j2;
    }

    public void addProgress(long j) {
        this.progressBytes += j;
        ProgressCallback progressCallback = this.listener;
        // For example, base 100, progress 50 and total 600 give 0.25. Float division means a
        // totalSize of 0 yields Infinity, or NaN when the numerator is also 0.
        float fraction = (float) (this.baseOffset + this.progressBytes) / this.totalSize;
        ((ProgressReporter) progressCallback).onProgress(fraction);
    }
}

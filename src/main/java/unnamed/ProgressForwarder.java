package unnamed;

import android.net.Uri;

/**
 * Passes copy progress to the copier's listener and records the fraction done for the
 * destination in its progress tracker. A size of 0 or less leaves the tracked fraction as it is.
 */
public final class ProgressForwarder implements CopyHelper {
    public final FileCopier copier;
    public final Uri destination;
    public final long totalSize;

    public ProgressForwarder(FileCopier copier, Uri destination, long totalSize) {
        this.copier = copier;
        this.destination = destination;
        this.totalSize = totalSize;
    }

    @Override
    public void onProgress(long increment, long copiedSoFar) {
        copier.copyHelper.onProgress(increment, copiedSoFar);
        if (totalSize > 0) {
            // For example 512 of 2048 bytes gives 0.25.
            copier.progressReporter.setProgress(destination, Math.min(1f, (float) copiedSoFar / (float) totalSize));
        }
    }
}

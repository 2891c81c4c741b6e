/*
 * Wraps a StreamHandle so that its closeQuietly call can be scheduled as a Runnable.
 */
package unnamed;

public final class CloseQuietlyRunnable implements Runnable {
    public final StreamHandle closeable;

    public CloseQuietlyRunnable(StreamHandle streamHandle) {
        this.closeable = streamHandle;
    }

    @Override
    public final void run() {
        // Any Exception from closeQuietly is swallowed, so run never passes one to the executing
        // thread. Errors still propagate.
        try {
            this.closeable.closeQuietly();
        } catch (Exception e) {
            // ignored
        }
    }
}

/*
 * Runnable that hides both the cancel and the done caption fader of the given RecorderFragment
 * when run.
 */
package unnamed;

public final class FlushTasksRunnable implements Runnable {
    public final RecorderFragment target;
    public FlushTasksRunnable(RecorderFragment target) {
        this.target = target;
    }
    public final void run() {
        RecorderFragment fragment = this.target;
        fragment.cancelCaptionFader.hide();
        fragment.doneCaptionFader.hide();
    }
}

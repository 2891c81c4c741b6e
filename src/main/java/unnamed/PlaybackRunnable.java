/*
 * Releases the thread's controller only while isCurrent still reports this thread, so a task from
 * an outdated thread leaves the controller alone. The listener must be a PlaybackController, or
 * the cast throws.
 */
package unnamed;

public final class PlaybackRunnable
        implements Runnable {
    public final MediaPlaybackThread thread;

    public PlaybackRunnable(MediaPlaybackThread mediaPlaybackThread) {
        this.thread = mediaPlaybackThread;
    }

    @Override
    public final void run() {
        MediaPlaybackThread mediaPlaybackThread = this.thread;
        PlaybackController playbackController = (PlaybackController) mediaPlaybackThread.listener;
        if (playbackController.isCurrent(mediaPlaybackThread)) {
            playbackController.release();
        }
    }
}

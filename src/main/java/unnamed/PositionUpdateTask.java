package unnamed;

/**
 * Main-thread report of a playback thread's position after a state change (init, start, pause,
 * speed change, release). Reports from a thread the controller has replaced are dropped.
 */
public final class PositionUpdateTask implements Runnable {
    public final MediaPlaybackThread thread;
    public final long position;

    public PositionUpdateTask(MediaPlaybackThread thread, long position) {
        this.thread = thread;
        this.position = position;
    }

    @Override
    public void run() {
        final PlaybackController controller = (PlaybackController) thread.listener;
        if (controller.isCurrent(thread)) {
            controller.updatePlaybackState(position, PlaybackController.PlaybackCallback.PlaybackChangeReason.NONE);
        }
    }
}

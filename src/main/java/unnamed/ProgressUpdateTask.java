package unnamed;

/**
 * Main-thread report that the file reached its end (posted by CompletionTask): FILE_JUST_LOOPED
 * when the thread went on playing from the start, FILE_JUST_FINISHED when it stopped.
 */
public final class ProgressUpdateTask implements Runnable {
    public final MediaPlaybackThread thread;
    public final long position;

    public ProgressUpdateTask(MediaPlaybackThread thread, long position) {
        this.thread = thread;
        this.position = position;
    }

    @Override
    public void run() {
        final PlaybackController controller = (PlaybackController) thread.listener;
        if (controller.isCurrent(thread)) {
            controller.updatePlaybackState(position, thread.state == PlaybackController.PlaybackState.PLAYING
                    ? PlaybackController.PlaybackCallback.PlaybackChangeReason.FILE_JUST_LOOPED
                    : PlaybackController.PlaybackCallback.PlaybackChangeReason.FILE_JUST_FINISHED);
        }
    }
}

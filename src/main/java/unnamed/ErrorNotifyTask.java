package unnamed;

/**
 * Main-thread handling of a playback error: what is MediaPlayer's error code, or 1 for an exception
 * in a playback task. If the failed thread is still the controller's player it is released, which
 * reports STOPPED; a thread the controller has already replaced is ignored.
 */
public final class ErrorNotifyTask implements Runnable {
    public final MediaPlaybackThread thread;
    public final int what;

    public ErrorNotifyTask(MediaPlaybackThread thread, int what) {
        this.thread = thread;
        this.what = what;
    }

    @Override
    public void run() {
        Logger2.logError("Playback error " + what + " for " + thread.uri);
        final PlaybackController controller = (PlaybackController) thread.listener;
        if (controller.isCurrent(thread)) {
            if (controller.player == thread) {
                controller.release();
            } else {
                controller.updatePlaybackState(0L, PlaybackController.PlaybackCallback.PlaybackChangeReason.NONE);
            }
        }
    }
}

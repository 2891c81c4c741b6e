package unnamed;

/**
 * Restarts the controller's current file on a new playback thread at the position just reported,
 * so the new thread picks up the current output routing (earpiece or not). Used by
 * PlaybackController.applyPlaybackSpeed when the proximity sensor changes.
 */
public final class SpeedChangeCallback implements PlaybackController.ProgressListener {
    public final PlaybackController controller;
    public final boolean startPlaying;

    public SpeedChangeCallback(PlaybackController controller, boolean startPlaying) {
        this.controller = controller;
        this.startPlaying = startPlaying;
    }

    @Override
    public void onProgress(int durationMs, long startNanos, float speed, boolean playing) {
        // Playback may have been stopped while the report was on its way.
        if (controller.hasPlayer() && durationMs > 0) {
            controller.startNewPlayer(controller.getUri(), startPlaying, durationMs, startNanos, speed);
        }
    }
}

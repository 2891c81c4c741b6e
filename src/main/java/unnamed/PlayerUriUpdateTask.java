package unnamed;

import android.net.Uri;

/**
 * Moves playback to a recording's new URI after it was renamed or moved
 * (PlaybackService.updateUriMetadata): a new playback thread opens newUri at the reported
 * position, playing if the old one was.
 */
public final class PlayerUriUpdateTask implements PlaybackController.ProgressListener {
    public final PlaybackController controller;
    public final Uri newUri;
    public final boolean wasPlaying;

    public PlayerUriUpdateTask(PlaybackController controller, Uri newUri, boolean wasPlaying) {
        this.controller = controller;
        this.newUri = newUri;
        this.wasPlaying = wasPlaying;
    }

    @Override
    public void onProgress(int durationMs, long startNanos, float speed, boolean playing) {
        // Without a known length the new thread starts at the beginning (or the end, clamped).
        if (controller.hasPlayer()) {
            controller.startNewPlayer(newUri, wasPlaying, durationMs, startNanos, speed);
        }
    }
}

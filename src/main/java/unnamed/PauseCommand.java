package unnamed;

import android.media.MediaPlayer;

/**
 * Pauses the thread's player if it is playing; the skip check loop stops by itself once the state
 * is no longer PLAYING.
 */
public final class PauseCommand implements MediaPlaybackThread.ThrowingRunnable {
    public final MediaPlaybackThread thread;

    public PauseCommand(MediaPlaybackThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        final MediaPlaybackThread thread = this.thread;
        final MediaPlayer mediaPlayer = thread.player;
        if (mediaPlayer == null || thread.state != PlaybackController.PlaybackState.PLAYING) {
            return;
        }
        mediaPlayer.pause();
        thread.state = PlaybackController.PlaybackState.PAUSED;
        thread.postPosition();
    }
}

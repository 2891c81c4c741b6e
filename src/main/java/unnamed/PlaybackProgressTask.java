/*
 * While the player is playing, re-applies the playback speed, resets the seek-point tracker and
 * posts the current position to the main handler.
 */
package unnamed;

import android.media.MediaPlayer;

public final class PlaybackProgressTask implements MediaPlaybackThread.ThrowingRunnable {
    public final MediaPlaybackThread thread;

    public PlaybackProgressTask(MediaPlaybackThread mediaPlaybackThread) {
        this.thread = mediaPlaybackThread;
    }

    public final void run() {
        MediaPlaybackThread mediaPlaybackThread = this.thread;
        MediaPlayer mediaPlayer = mediaPlaybackThread.player;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlaybackThread.applyPlaybackSpeed();
            mediaPlaybackThread.seekPointTracker.reset();
            // Once the thread is released, no position update is queued.
            if (!mediaPlaybackThread.released) {
                // getCurrentPosition gives int milliseconds, widened to long for
                // PositionUpdateTask.
                mediaPlaybackThread.mainHandler.post(new PositionUpdateTask(mediaPlaybackThread, (long) mediaPlaybackThread.player.getCurrentPosition()));
            }
        }
    }
}

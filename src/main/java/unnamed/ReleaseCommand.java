package unnamed;

import android.media.MediaPlayer;

/**
 * The last task on a playback thread: frees the MediaPlayer, drops any queued work, reports the
 * STOPPED state to the controller and ends the thread's looper.
 */
public final class ReleaseCommand implements MediaPlaybackThread.ThrowingRunnable {
    public final MediaPlaybackThread thread;

    public ReleaseCommand(MediaPlaybackThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        final MediaPlaybackThread thread = this.thread;
        final MediaPlayer mediaPlayer = thread.player;
        thread.state = PlaybackController.PlaybackState.STOPPED;
        long position = 0L;
        if (mediaPlayer != null) {
            try {
                position = mediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                // Never prepared: report 0.
            }
            mediaPlayer.release();
            thread.player = null;
        }
        thread.workerHandler.removeCallbacksAndMessages(null);
        // Posted while the thread still counts as live; the controller has usually dropped it
        // already, in which case any thread counts as current.
        thread.mainHandler.post(new PositionUpdateTask(thread, position));
        thread.released = true;
        thread.quit();
    }
}

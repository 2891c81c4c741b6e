package unnamed;

import android.media.MediaPlayer;

/**
 * Seeks the thread's player to a position in milliseconds on the file's own timeline (media
 * session seeks) and reports it as FILE_WAS_SEEKED_EXTERNALLY.
 */
public final class SeekTask implements MediaPlaybackThread.ThrowingRunnable {
    public final MediaPlaybackThread thread;
    public final int positionMs;

    public SeekTask(MediaPlaybackThread thread, int positionMs) {
        this.thread = thread;
        this.positionMs = positionMs;
    }

    @Override
    public void run() {
        final MediaPlaybackThread thread = this.thread;
        final MediaPlayer mediaPlayer = thread.player;
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.seekTo(Math.max(0, positionMs));
        // As in seekToPercent: ranges after the new position are skipped again.
        if (thread.skipRanges.length > 0) {
            thread.seekPointTracker.reset();
        }
        if (!thread.released) {
            thread.mainHandler.post(new ExternalSeekRunnable(thread, mediaPlayer.getCurrentPosition()));
        }
    }
}

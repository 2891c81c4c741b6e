package unnamed;

import android.media.MediaPlayer;

public final class PlaybackProgressTask implements MediaPlaybackThread.ThrowingRunnable {
    public final MediaPlaybackThread thread;

    public PlaybackProgressTask(MediaPlaybackThread mediaPlaybackThread) {
        this.thread = mediaPlaybackThread;
    }

    public final void run() {
        MediaPlaybackThread mediaPlaybackThread = this.thread;
        MediaPlayer mediaPlayer = mediaPlaybackThread.mediaPlayer;
        // Works only while a player exists and is playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlaybackThread.applyPlaybackParams();
            mediaPlaybackThread.seekTracker.update();
            // Once the thread is released, no position is posted. Otherwise the position is read
            // on this thread and handed to the main handler.
            if (!mediaPlaybackThread.released) {
                mediaPlaybackThread.mainHandler.post(new PositionNotifyTask(mediaPlaybackThread, (long) mediaPlaybackThread.mediaPlayer.getCurrentPosition()));
            }
        }
    }
}

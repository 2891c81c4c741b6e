package unnamed;

import android.media.MediaPlayer;

/**
 * Starts or resumes the thread's player at the current speed. After the file has finished (state
 * STOPPED, player kept), MediaPlayer starts again from the beginning.
 */
public final class StartCommand implements MediaPlaybackThread.ThrowingRunnable {
    public final MediaPlaybackThread thread;

    public StartCommand(MediaPlaybackThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        final MediaPlaybackThread thread = this.thread;
        final MediaPlayer mediaPlayer = thread.player;
        if (mediaPlayer == null || thread.state == PlaybackController.PlaybackState.PLAYING) {
            return;
        }
        thread.resumePlayback();
        thread.state = PlaybackController.PlaybackState.PLAYING;
        thread.postPosition();
    }
}

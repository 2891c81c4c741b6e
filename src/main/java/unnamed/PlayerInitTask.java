package unnamed;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The first task on a playback thread: builds the MediaPlayer for the thread's URI, seeks to the
 * start percentage and then either plays or waits paused. With earpiece set (no headset and the
 * phone held to the ear), the audio is played as voice communication, which the system routes to
 * the earpiece.
 */
public final class PlayerInitTask implements MediaPlaybackThread.ThrowingRunnable {
    public final MediaPlaybackThread thread;
    public final boolean earpiece;
    public final boolean startPlaying;
    /**
     * Percentage of the length without skipped ranges, as seekToPercent takes it.
     */
    public final float startPercent;

    public PlayerInitTask(MediaPlaybackThread thread, boolean earpiece, boolean startPlaying, float startPercent) {
        this.thread = thread;
        this.earpiece = earpiece;
        this.startPlaying = startPlaying;
        this.startPercent = startPercent;
    }

    @Override
    public void run() throws IOException {
        final MediaPlaybackThread thread = this.thread;
        final MediaPlayer mediaPlayer = new MediaPlayer();
        // Stored before preparing, so a release queued behind a failed init still frees it.
        thread.player = mediaPlayer;
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(earpiece ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        mediaPlayer.setOnCompletionListener(thread);
        mediaPlayer.setOnErrorListener(thread);
        mediaPlayer.setDataSource(thread.context, thread.uri);
        mediaPlayer.prepare();
        Logger2.logInfo("Prepared " + thread.uri + ", duration " + mediaPlayer.getDuration() + " ms, start at "
                + startPercent + "%, playing: " + startPlaying + ", earpiece: " + earpiece);

        // Set before the seek so its report already carries the new state.
        thread.state = startPlaying ? PlaybackController.PlaybackState.PLAYING : PlaybackController.PlaybackState.PAUSED;
        // NaN (an unknown length) fails this test, and anything past the end is held at 100%.
        if (startPercent > 0) {
            thread.seekToPercent(Math.min(startPercent, 100f));
        }
        if (startPlaying) {
            thread.resumePlayback();
        }
        thread.postPosition();
    }
}

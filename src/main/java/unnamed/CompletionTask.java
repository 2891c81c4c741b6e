package unnamed;

import android.media.MediaPlayer;

/**
 * Runs on the playback thread when MediaPlayer reaches the end of the file. With looping on
 * (the thread's protectBackgroundAudio flag, PlaybackController.ducking) playback starts again at
 * the beginning, past a skipped range there; otherwise the state becomes STOPPED and the player is
 * kept until the controller releases or restarts it. ProgressUpdateTask tells the two apart.
 */
public final class CompletionTask implements MediaPlaybackThread.ThrowingRunnable {
    public final MediaPlaybackThread thread;

    public CompletionTask(MediaPlaybackThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        final MediaPlaybackThread thread = this.thread;
        final MediaPlayer mediaPlayer = thread.player;
        if (mediaPlayer == null || thread.state != PlaybackController.PlaybackState.PLAYING) {
            return;
        }
        if (thread.protectBackgroundAudio) {
            final long start = thread.skipRanges.length > 0 ? AndroidUtils.toPlaybackPosition(0L, thread.skipRanges) : 0L;
            mediaPlayer.seekTo((int) start);
            thread.resumePlayback();
        } else {
            thread.state = PlaybackController.PlaybackState.STOPPED;
        }
        thread.postProgress();
    }
}

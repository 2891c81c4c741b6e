package unnamed;

import android.media.MediaPlayer;

/**
 * Sets the thread's playback speed (applied at once while playing) and then hands the current
 * progress to a PlaybackController.ProgressListener on the main thread: the length and position
 * without skipped ranges, as a duration in ms and a start time on the System.nanoTime clock from
 * which position = (now - start) * speed, plus the speed and whether it is playing.
 * PlaybackService.postPlayerTask uses it with the unchanged speed just to get the progress.
 */
public final class SetSpeedTask implements MediaPlaybackThread.ThrowingRunnable {
    public final MediaPlaybackThread thread;
    public final float speed;
    public final PlaybackController.ProgressListener listener;

    public SetSpeedTask(MediaPlaybackThread thread, float speed, PlaybackController.ProgressListener listener) {
        this.thread = thread;
        this.speed = speed;
        this.listener = listener;
    }

    @Override
    public void run() {
        final MediaPlaybackThread thread = this.thread;
        final float speed = this.speed > 0 ? this.speed : 1.0F;
        thread.playbackSpeed = speed;
        final MediaPlayer mediaPlayer = thread.player;
        if (mediaPlayer == null || thread.released) {
            return;
        }
        final boolean playing = thread.state == PlaybackController.PlaybackState.PLAYING;
        if (playing) {
            // Setting params on a paused MediaPlayer would start it, so a paused player gets the
            // speed in resumePlayback.
            thread.applyPlaybackSpeed();
            thread.seekPointTracker.reset();
        }
        final int durationMs = (int) (mediaPlayer.getDuration() - AndroidUtils.totalSkipDuration(thread.skipRanges));
        final long positionMs = AndroidUtils.toSourceTime(mediaPlayer.getCurrentPosition(), thread.skipRanges);
        final long startNanos = System.nanoTime() - (long) (positionMs / speed * 1000000.0);
        final PlaybackController.ProgressListener listener = this.listener;
        thread.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(durationMs, startNanos, speed, playing);
            }
        });
    }
}

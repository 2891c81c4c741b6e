package unnamed;

/**
 * Moves the thread's player to a percentage of the length without skipped ranges. Posted by
 * PlaybackService.setVolume, which the edit screen's track bar calls with the playhead's position
 * as a percentage.
 */
public final class SetVolumeTask implements MediaPlaybackThread.ThrowingRunnable {
    public final MediaPlaybackThread thread;
    public final float percent;

    public SetVolumeTask(MediaPlaybackThread thread, float percent) {
        this.thread = thread;
        this.percent = percent;
    }

    @Override
    public void run() {
        thread.seekToPercent(Math.max(0f, Math.min(100f, percent)));
    }
}

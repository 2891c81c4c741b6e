package unnamed;

/**
 * The recorder screen's waveform clock and data: position counts the points that should have
 * scrolled in since the start, at pointsPerSecond, and ring holds the visible points, fed from
 * the recorder's AudioFilter through buffer. Times are in nanoseconds of the display's frame
 * clock; startTime is -1 while the clock is stopped, and timeOffset keeps the time run before the
 * last stop.
 */
public final class WaveScroller {
    public final SampleRing ring;
    public final SampleBuffer buffer;
    /**
     * Nanoseconds per point, e.g. 66666666.7 at 15 points per second.
     */
    public final double frameDuration;
    /**
     * Up to this position nothing has scrolled in yet, so the bars are not shifted.
     */
    public final double threshold = 1.0;
    public long startTime = -1L;
    public long lastFrameTime;
    public long timeOffset;
    public double position;

    public WaveScroller(int barCount, int pointsPerSecond, AudioFilter source) {
        ring = new SampleRing(barCount);
        buffer = new SampleBuffer(source);
        frameDuration = 1_000_000_000.0 / Math.max(1, pointsPerSecond);
    }

    /**
     * Resets the clock to zero, stopped, and skips what the source gathered before now, so the
     * graph starts empty and scrolls in only new audio.
     */
    public void start() {
        startTime = -1L;
        lastFrameTime = 0L;
        timeOffset = 0L;
        position = 0.0;
        buffer.queue.start();
    }

    /**
     * True while the clock runs, i.e. while the recording is live on screen; a stopped clock
     * shows the last points as one graph.
     */
    public boolean isRecording() {
        return startTime != -1L;
    }
}

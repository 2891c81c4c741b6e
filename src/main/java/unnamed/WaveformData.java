package unnamed;

/**
 * Peak levels of a recording for drawing its waveform (TrackBarView). Times are counted in
 * timeScale units per second (the sample rate, so one unit is one sample frame). levels[0] holds
 * one entry per 2^baseShift units, and each further level halves the resolution: entry i of
 * levels[k] covers entries 2i and 2i+1 of levels[k - 1] and holds the larger of the two. An entry
 * is the loudest absolute sample in its span, scaled to 0..255 and stored as an unsigned byte.
 */
public final class WaveformData {
    /**
     * TrackBarView walks at most seven levels up from levels[0].
     */
    public static final int LEVEL_COUNT = 8;
    /**
     * levels[0] is kept at or below this many entries by raising baseShift for long recordings.
     */
    public static final int MAX_BASE_ENTRIES = 1 << 21;
    public static final int MIN_BASE_SHIFT = 8;

    public final int timeScale;
    public final int baseShift;
    public final byte[][] levels;

    public WaveformData(int timeScale, int baseShift, long frameCount) {
        this.timeScale = timeScale;
        this.baseShift = baseShift;
        levels = new byte[LEVEL_COUNT][];
        long entries = Math.max(1L, (frameCount + (1L << baseShift) - 1) >> baseShift);
        for (int level = 0; level < LEVEL_COUNT; level++) {
            levels[level] = new byte[(int) entries];
            entries = Math.max(1L, (entries + 1) / 2);
        }
    }

    /**
     * Sized for a recording of durationMs at sampleRate; the data is filled in later.
     */
    public static WaveformData forRecording(int sampleRate, long durationMs) {
        final long frames = Math.max(1L, durationMs * sampleRate / 1000L);
        int shift = MIN_BASE_SHIFT;
        while ((frames >> shift) > MAX_BASE_ENTRIES) {
            shift++;
        }
        return new WaveformData(sampleRate, shift, frames);
    }

    /**
     * Records the peak of base entry index (0..255) and carries it up through the coarser
     * levels. Entries past the end are dropped.
     */
    public void putPeak(int index, int peak) {
        int i = index;
        for (int level = 0; level < LEVEL_COUNT; level++) {
            final byte[] entries = levels[level];
            if (i < 0 || i >= entries.length) {
                return;
            }
            if ((entries[i] & 0xFF) >= peak) {
                return;
            }
            entries[i] = (byte) peak;
            i >>= 1;
        }
    }
}

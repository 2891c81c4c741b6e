package unnamed;

/**
 * Collects the level display's points while recording: per channel, the peak of the raw and of
 * the processed (gain, gate, fades) samples over each samplesPerPoint frames, 25 points a
 * second. The peak arrays hold one captured block's points; partial maxima carry over to the
 * next block.
 */
public final class AudioAnalyzer {
    public static final int POINTS_PER_SECOND = 25;

    public final Channel left;
    public final Channel right;
    public final int samplesPerPoint;
    public int sampleCount;

    public AudioAnalyzer(int sampleRate, boolean stereo, int samplesPerBlock) {
        this.samplesPerPoint = Math.max(1, sampleRate / POINTS_PER_SECOND);
        // Whole frames of one block, plus one for a point that a carried-over count completes.
        final int capacity = samplesPerBlock / samplesPerPoint + 2;
        this.left = new Channel(capacity);
        this.right = new Channel(stereo ? capacity : 0);
    }

    public static final class Channel {
        public final float[] rawPeaks;
        public final float[] processedPeaks;
        public float rawMax;
        public float processedMax;

        public Channel(int capacity) {
            this.rawPeaks = new float[capacity];
            this.processedPeaks = new float[capacity];
        }
    }
}

package unnamed;

/**
 * The level meter's state per channel: the latest peak level (0 to 1) of the processed audio,
 * and the points seen. Fed by the capture thread in blocks of points, read by the meter view.
 */
public final class SpectrumProcessor {
    public final int capacity;
    public final Channel left;
    public final Channel right;

    public SpectrumProcessor(int capacity) {
        this.capacity = capacity;
        this.left = new Channel(capacity);
        this.right = new Channel(capacity);
    }

    /**
     * Adds count points from offset. silenced marks points the noise gate skipped.
     */
    public void process(float[] leftRaw, float[] leftProcessed, float[] rightRaw, float[] rightProcessed,
                        int offset, int count, boolean silenced) {
        left.add(leftRaw, leftProcessed, offset, count, silenced);
        right.add(rightRaw, rightProcessed, offset, count, silenced);
    }

    public static final class Channel {
        /**
         * The most recent processed peaks, oldest overwritten first.
         */
        public final float[] history;
        /**
         * The raw (unprocessed) peak of each point, in step with history.
         */
        public final float[] rawHistory;
        /**
         * Whether each point was skipped by the noise gate, in step with history.
         */
        public final boolean[] silencedHistory;
        public int position;
        public float level;
        public float rawLevel;
        public boolean silenced;

        public Channel(int capacity) {
            this.history = new float[Math.max(1, capacity)];
            this.rawHistory = new float[history.length];
            this.silencedHistory = new boolean[history.length];
        }

        public void add(float[] raw, float[] processed, int offset, int count, boolean silenced) {
            if (count <= 0) {
                return;
            }
            float peak = 0.0F;
            float rawPeak = 0.0F;
            for (int i = offset; i < offset + count; i++) {
                peak = Math.max(peak, processed[i]);
                rawPeak = Math.max(rawPeak, raw[i]);
                history[position] = processed[i];
                rawHistory[position] = raw[i];
                silencedHistory[position] = silenced;
                position = (position + 1) % history.length;
            }
            this.level = peak;
            this.rawLevel = rawPeak;
            this.silenced = silenced;
        }

        public float getLevel() {
            return level;
        }
    }
}

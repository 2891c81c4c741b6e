package unnamed;

public class AudioFilter {
    public final SpectrumProcessor filter;
    public boolean isProcessing;
    public long processedFrames;

    public AudioFilter() {
        filter = new SpectrumProcessor(1024);
    }

    /**
     * Passes a block of samples through the spectrum processor and counts the processed frames.
     */
    public synchronized void processBlock(final float[] input, final float[] output, final int off, final int len, final boolean processing) {
        filter.process(input, output, input, output, off, len, processing);
        // Synchronized, so the filter state and the frame count advance together. len is counted
        // even when processing is false.
        processedFrames += len;
    }

    public static class FloatPair {
        public float first;
        public float second;
    }
}

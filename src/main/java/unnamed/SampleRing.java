package unnamed;

/**
 * The waveform's visible points in a fixed ring: head is the oldest slot, so reading from head
 * onward gives the points in time order, and push overwrites the oldest. incoming is scratch
 * space of the same size for the points due in one frame.
 */
public final class SampleRing {
    public final SampleBuffer.Sample[] samples;
    public final SampleBuffer.Sample[] incoming;
    public int head;

    /**
     * Every slot starts as the same silent point.
     */
    public SampleRing(int size) {
        samples = new SampleBuffer.Sample[Math.max(1, size)];
        incoming = new SampleBuffer.Sample[samples.length];
        final SampleBuffer.Sample silent = new SampleBuffer.Sample(0.0F, 0.0F, false);
        for (int i = 0; i < samples.length; i++) {
            samples[i] = silent;
        }
    }

    /**
     * Replaces the oldest point with sample, which becomes the newest.
     */
    public void push(SampleBuffer.Sample sample) {
        samples[head] = sample;
        head = wrapIndex(head + 1, samples.length);
    }

    /**
     * index modulo length, also for negative index: wrapIndex(-1, 10) is 9.
     */
    public static int wrapIndex(int index, int length) {
        final int wrapped = index % length;
        return wrapped < 0 ? wrapped + length : wrapped;
    }
}

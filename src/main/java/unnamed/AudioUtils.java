package unnamed;

/**
 * Sample operations on 16-bit PCM.
 */
public final class AudioUtils {
    private AudioUtils() {
    }

    /**
     * Multiplies the first count samples by factor, clipping at the 16-bit limits.
     */
    public static void applyGain(short[] samples, int count, float factor) {
        for (int i = 0; i < count; i++) {
            final int value = Math.round(samples[i] * factor);
            samples[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value));
        }
    }
}

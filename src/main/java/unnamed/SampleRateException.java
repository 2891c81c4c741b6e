package unnamed;

import java.io.IOException;

/**
 * The sample rate is not one the format or the encoder supports.
 */
public class SampleRateException extends IOException {
    public final int sampleRate;

    public SampleRateException(int sampleRate) {
        super("Sample rate of " + sampleRate + " Hz not supported.");
        this.sampleRate = sampleRate;
    }
}

package unnamed;

import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzlr;

/**
 * Fixed-capacity buffer of samples.
 */
public final class SampleBuffer {
    public int readIndex;
    public int writeIndex;
    public final zzlr[] samples;
    public zzht format;

    /**
     * Capacity is fixed here, and both indices start at zero.
     */
    public SampleBuffer(int capacity) {
        samples = new zzlr[capacity];
        writeIndex = 0;
    }
}

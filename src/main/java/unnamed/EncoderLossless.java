package unnamed;

/**
 * MP3 encoder settings. The bit rates offered depend on the sample rate, which decides the
 * MPEG version LAME encodes with.
 */
public class EncoderLossless implements EncoderSettings {
    public final int sampleRate;
    public final int bitrate;
    public final boolean stereo;

    public EncoderLossless(int sampleRate, int bitrate, boolean stereo) {
        this.sampleRate = sampleRate;
        this.bitrate = bitrate;
        this.stereo = stereo;
    }

    /**
     * The bit rates, in bits per second, MP3 allows at this sample rate: MPEG-1 from 32000 Hz,
     * MPEG-2 from 16000 Hz and MPEG-2.5 below that.
     */
    public static int[] getSupportedBitrates(int sampleRate) {
        final int[] kbps;
        if (sampleRate >= 32000) {
            kbps = new int[]{32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
        } else if (sampleRate >= 16000) {
            kbps = new int[]{8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
        } else {
            kbps = new int[]{8, 16, 24, 32, 40, 48, 56, 64};
        }
        final int[] bitrates = new int[kbps.length];
        for (int i = 0; i < kbps.length; i++) {
            bitrates[i] = kbps[i] * 1000;
        }
        return bitrates;
    }

    /**
     * The bit rate used unless the user picks one; each value is one getSupportedBitrates lists
     * for the same rate. For example, 44100 Hz stereo gives 128000.
     */
    public static int getDefaultBitrate(int sampleRate, boolean stereo) {
        if (sampleRate >= 32000) {
            return stereo ? 128_000 : 64_000;
        } else if (sampleRate >= 16000) {
            return stereo ? 64_000 : 32_000;
        } else {
            return stereo ? 32_000 : 16_000;
        }
    }

    /**
     * Bits per second times 60 seconds, divided by 8 bits per byte.
     */
    public int getBytesPerMinute() {
        return bitrate * 60 / 8;
    }
}

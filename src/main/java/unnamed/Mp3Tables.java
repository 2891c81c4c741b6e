package unnamed;

/**
 * The MPEG audio Layer III header tables that Mp3FrameScanner reads frames with: bitrates in kbps
 * by the header's 4-bit bitrate index (0 "free" and 15 "bad" hold 0), and sample rates in Hz by
 * its 2-bit sample rate index (3 is reserved and not listed).
 */
public final class Mp3Tables {
    public static final int[] MPEG1_BITRATES = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    /**
     * Used for MPEG-2 and MPEG-2.5.
     */
    public static final int[] MPEG2_BITRATES = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};
    public static final int[] MPEG1_SAMPLE_RATES = {44100, 48000, 32000};
    public static final int[] MPEG2_SAMPLE_RATES = {22050, 24000, 16000};
    public static final int[] MPEG25_SAMPLE_RATES = {11025, 12000, 8000};

    private Mp3Tables() {
    }

    /**
     * What one frame header says: sample rate in Hz, bitrate in bits per second, whether it is
     * anything but single channel, and the frame's length in bytes, header included.
     */
    public static final class FrameHeader {
        public final int sampleRate;
        public final int bitrate;
        public final boolean stereo;
        public final int frameSize;

        public FrameHeader(int sampleRate, int bitrate, boolean stereo, int frameSize) {
            this.sampleRate = sampleRate;
            this.bitrate = bitrate;
            this.stereo = stereo;
            this.frameSize = frameSize;
        }
    }
}

/*
 * Holds an encoder's sample rate, bitrate and VBR flag, and offers two static tables keyed by
 * sample rate, one for the selectable bitrate range and one for the default bitrate. Both tables
 * pick the first tier whose upper sample rate bound is at least the given rate, so any rate above
 * 44100 falls into the last tier. A BitrateRange expands into its selectable bitrates through
 * getValues.
 */
package unnamed;

/**
 * Encoder bitrate settings, with bitrate ranges and default bitrates chosen by sample rate.
 */
public class AudioBitrateConfig implements EncoderSettings {

    public final int bitrate;
    public final int sampleRate;
    public final boolean vbr;

    public AudioBitrateConfig(int sampleRate, int bitrate, boolean vbr) {
        this.sampleRate = sampleRate;
        this.bitrate = bitrate;
        this.vbr = vbr;
    }

    /**
     * Returns the allowed bitrates in bits per second for the sample rate's tier; VBR tiers have
     * higher bounds than constant-rate ones. For example, 44100 with vbr false gives 56000 to
     * 160000 in steps of 4000.
     */
    public static BitrateRange getBitrateRange(int sampleRate, boolean vbr) {
        if (vbr) {
            // Only upper bounds are checked, so rates of 0 or below also land in this lowest tier.
            if (sampleRate <= 8000) {
                return new BitrateRange(16_000, 32_000, 2_000);
            } else if (sampleRate <= 11025) {
                return new BitrateRange(16_000, 32_000, 2_000);
            } else if (sampleRate <= 16000) {
                return new BitrateRange(16_000, 40_000, 2_000);
            } else if (sampleRate <= 22050) {
                return new BitrateRange(32_000, 40_000, 2_000);
            } else if (sampleRate <= 32000) {
                return new BitrateRange(40_000, 320_000, 4_000);
            } else if (sampleRate <= 44100) {
                return new BitrateRange(96_000, 320_000, 4_000);
            } else {
                return new BitrateRange(96_000, 512_000, 4_000);
            }
        } else {
            if (sampleRate <= 8000) {
                return new BitrateRange(8_000, 32_000, 2_000);
            } else if (sampleRate <= 11025) {
                return new BitrateRange(8_000, 32_000, 2_000);
            } else if (sampleRate <= 16000) {
                return new BitrateRange(8_000, 32_000, 2_000);
            } else if (sampleRate <= 22050) {
                return new BitrateRange(24_000, 32_000, 2_000);
            } else if (sampleRate <= 32000) {
                return new BitrateRange(32_000, 160_000, 4_000);
            } else if (sampleRate <= 44100) {
                return new BitrateRange(56_000, 160_000, 4_000);
            } else {
                return new BitrateRange(56_000, 256_000, 4_000);
            }
        }
    }

    public int getBytesPerMinute() {
        // Converts bits per second to bytes per minute, e.g. 128000 * 60 / 8 = 960000; the math is
        // int, so bitrates above about 35.79 million wrap around.
        return (bitrate * 60 / 8);
    }

    /**
     * Uses the same tiers as getBitrateRange, and each default lies inside its tier's range and on
     * one of its steps, e.g. 22050 with vbr true gives 40000, the top of 32000 to 40000.
     */
    public static int getDefaultBitrate(int sampleRate, boolean vbr) {
        if (vbr) {
            if (sampleRate <= 8000) {
                return 32_000;
            } else if (sampleRate <= 11025) {
                return 32_000;
            } else if (sampleRate <= 16000) {
                return 32_000;
            } else if (sampleRate <= 22050) {
                return 40_000;
            } else if (sampleRate <= 32000) {
                return 96_000;
            } else if (sampleRate <= 44100) {
                return 128_000;
            } else {
                return 160_000;
            }
        } else {
            if (sampleRate <= 8000) {
                return 32_000;
            } else if (sampleRate <= 11025) {
                return 32_000;
            } else if (sampleRate <= 16000) {
                return 32_000;
            } else if (sampleRate <= 22050) {
                return 32_000;
            } else if (sampleRate <= 32000) {
                return 64_000;
            } else if (sampleRate <= 44100) {
                return 96_000;
            } else {
                return 128_000;
            }
        }
    }

    /**
     * A closed range of bitrates from minBitrate up to maxBitrate, stepped by stepSize.
     */
    public static class BitrateRange {
        public final int maxBitrate;
        public final int minBitrate;
        public final int stepSize;

        public BitrateRange(int minBitrate, int maxBitrate, int stepSize) {
            this.minBitrate = minBitrate;
            this.maxBitrate = maxBitrate;
            this.stepSize = stepSize;
        }

        public int[] getValues() {
            // Counts values with both ends included: 56000 to 160000 by 4000 gives 104000 / 4000 +
            // 1 = 27. If the span is not a multiple of the step, the last value stays below
            // maxBitrate, and a stepSize of 0 throws ArithmeticException.
            final int len = (maxBitrate - minBitrate) / stepSize + 1;
            final int[] res = new int[len];

            for (int i = 0; i < len; i++) {
                res[i] = minBitrate + stepSize * i;
            }

            return res;
        }
    }
}

package unnamed;

/**
 * How the channels of 16-bit PCM are laid out: one channel, or two with left and right samples
 * alternating.
 */
public enum ChannelLayout {
    MONO,
    STEREO_INTERLEAVED
}

package unnamed;

/**
 * The format settings an encoder writes with (sample rate, bit rate, channels), for display and
 * size estimates. Each encoder has its own kind.
 */
public interface EncoderSettings {
}

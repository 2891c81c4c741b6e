package unnamed;

/**
 * Receives what the encoders report while recording: errors, detected silence and the end of a
 * file. Implemented by RecorderManager, which the encoders cast it to.
 */
public interface EncoderListener {
}

package unnamed;

/**
 * AMR narrowband as MediaRecorder writes it: 8000 Hz mono at 12.2 kbit/s.
 */
public class AmrEncoderConfig implements EncoderSettings {
    public final int sampleRate = 8000;
    public final int bitrate = 12200;
}

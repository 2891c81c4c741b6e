package unnamed;

/**
 * The device can't record at this sample rate with this channel layout.
 */
public class UnsupportedFormatException extends BaseThrowable {
    public final int sampleRate;
    public final ChannelLayout channelLayout;

    public UnsupportedFormatException(int sampleRate, ChannelLayout channelLayout) {
        super("Recording at " + sampleRate + " Hz with channel layout " + channelLayout + " is not supported.");
        this.sampleRate = sampleRate;
        this.channelLayout = channelLayout;
    }
}

package unnamed;

/**
 * How a recording format uses storage, for the recorder screen: a description of the format,
 * its data rate and how much recording fits in the space left.
 */
public interface StorageInfo {
    String description();

    EncoderSettings settings();

    String dataRateText();

    String timeLeftText(long availableBytes);

    /**
     * True when so little fits that recording should be discouraged.
     */
    boolean isLowSpace(long availableBytes);

    String storageAvailableText(long availableBytes);
}

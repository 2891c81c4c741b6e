package unnamed;

/**
 * The tokens a file-name template can hold. In a template each token is written as its name
 * between slashes with a space on each side, e.g. " /date-fixed/ " (see
 * {@link AndroidUtils#getTokenText(FileNameToken)}).
 */
public enum FileNameToken {
    DATE_LONG("date-long"),
    DATE_MEDIUM("date-medium"),
    DATE_SHORT("date-short"),
    DATE_FIXED("date-fixed"),
    DATE_FIXED_DCIM("date-fixed-dcim"),
    TIME_DEFAULT("time-default"),
    TIME_12H("time-12h"),
    TIME_24H("time-24h"),
    TIME_FIXED("time-fixed"),
    TIME_FIXED_DCIM("time-fixed-dcim"),
    RECORDING_COUNT("recording-count"),
    TOTAL_RECORDING_COUNT("total-recording-count");

    /**
     * The name written between the slashes.
     */
    public final String templateName;

    FileNameToken(String templateName) {
        this.templateName = templateName;
    }
}

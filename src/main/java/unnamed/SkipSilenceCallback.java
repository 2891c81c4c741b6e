package unnamed;

/**
 * Tells the recorder's elapsed-time display (ElapsedTimeUpdater) where to ask whether silence is
 * being skipped: the recorder service connection held by the recorder screen.
 */
public final class SkipSilenceCallback implements PlaybackStatusView.SeekCallback {
    public final RecorderFragment host;

    public SkipSilenceCallback(RecorderFragment host) {
        this.host = host;
    }
}

package unnamed;

/**
 * Tells the recorder's elapsed-time display (ElapsedTimeUpdater) where the recorder service is:
 * the connection held by the recorder screen.
 */
public final class DurationCallback implements PlaybackStatusView.PlaybackCallback {
    public final RecorderFragment host;

    public DurationCallback(RecorderFragment host) {
        this.host = host;
    }
}

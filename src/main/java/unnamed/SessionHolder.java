/*
 * Holds a RecorderFragment as a PlaybackCallback and defines no methods of its own.
 */
package unnamed;

public final class SessionHolder implements PlaybackStatusView.PlaybackCallback {
    public final RecorderFragment controller;

    public SessionHolder(RecorderFragment controller) {
        this.controller = controller;
    }
}

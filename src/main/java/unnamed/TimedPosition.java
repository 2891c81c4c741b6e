/*
 * Immutable pair of a long timestamp and an int offset.
 */
package unnamed;

public final class TimedPosition {
    public final long timestamp;
    public final int offset;

    public TimedPosition(long timestamp, int offset) {
        this.timestamp = timestamp;
        this.offset = offset;
    }
}

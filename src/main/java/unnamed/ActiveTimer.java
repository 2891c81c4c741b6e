/*
 * Pairs an owning Tagged with a volatile active flag, a start time and its own listener Tag.
 */
package unnamed;

public final class ActiveTimer {
    public final Tagged owner;
    public volatile boolean isActive;
    public long startedAt;

    public final Tagged.Tag listener = new Tagged.Tag() {};

    public ActiveTimer(Tagged owner, boolean startAsActive) {
        this.owner = owner;
        this.isActive = startAsActive;
    }
}

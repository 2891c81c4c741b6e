package unnamed;

public final class ActiveTimer {
    public final Tagged owner;
    /**
     * Volatile so changes made on one thread are seen on others without locking.
     */
    public volatile boolean isActive;
    public long startedAt;

    public final Tag listener = new Tag() {};

    public ActiveTimer(Tagged owner, boolean startAsActive) {
        this.owner = owner;
        this.isActive = startAsActive;
    }
}

package unnamed;

import java.util.Objects;

public final class ConditionalRefresh implements Runnable {
  public final CacheSource owner;
  public final boolean force;

  public ConditionalRefresh(CacheSource owner, boolean force) {
    this.owner = owner;
    this.force = force;
  }

  @Override
  public final void run() {
    CacheSource owner = this.owner;
    boolean force = this.force;
    Objects.requireNonNull(owner);
    // Only unforced runs check the state, and they refresh only when it is stale or invalid; forced runs always refresh.
    if (force || owner.state.isStale() || owner.state.isInvalid()) {
      owner.refresh();
    }
  }
}

/*
 * Declares lifecycle events, states and an abstract addObserver hook. State constants run from
 * DESTROYED to RESUMED, so comparing ordinals ranks how far a lifecycle has progressed.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;

import java.util.concurrent.atomic.AtomicReference;

public abstract class Lifecycle {
    public Lifecycle() {
        // Allocated but never stored.
        new AtomicReference<>();
    }

    public enum Event {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY
    }

    public enum State {
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED
    }

    public abstract void addObserver(LifecycleObserver lifecycleObserver);
}

/*
 * Wraps a call to RecorderHelpers.refresh with the CacheSource's context as a Runnable, so it can
 * be handed to an executor or a handler.
 */
package unnamed;

public final class DeferredNotifier implements Runnable {
    public final CacheSource mediaStore;

    public DeferredNotifier(CacheSource mediaStore) {
        this.mediaStore = mediaStore;
    }

    @Override
    public final void run() {
        RecorderHelpers.refresh(this.mediaStore.context);
    }
}

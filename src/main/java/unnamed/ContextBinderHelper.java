package unnamed;

/**
 * Made by a {@link ContextBinder2} for itself: keeps the binder it belongs to and the callback it
 * was given.
 */
public final class ContextBinderHelper {
    public final ContextBinder2 binder;
    public final BinderCallback callback;

    public ContextBinderHelper(ContextBinder2 binder, BinderCallback callback) {
        this.binder = binder;
        this.callback = callback;
    }
}

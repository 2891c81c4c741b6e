package unnamed;

/**
 * Narrows getLifecycle to LifecycleRegistry, so callers can read its state without a cast.
 */
@Deprecated
public interface LifecycleOwnerCompat extends LifecycleOwner {
    LifecycleRegistry getLifecycle();
}

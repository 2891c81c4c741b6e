package unnamed;

/**
 * Marks the owner a {@link RecorderManager.MainThreadExecutor} is made for. The executor needs
 * nothing from it, so the manager passes null.
 */
public interface RecorderManagerAccessor {
}

package unnamed;

/**
 * The graph's file-sync coordinator, as {@link ServiceLocator} holds it.
 * {@link FileSyncCoordinator} implements it.
 */
public interface RequestTracker {
}

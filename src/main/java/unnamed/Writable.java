package unnamed;

/**
 * What an {@link AbstractSessionTask} belongs to ({@link AbstractSessionTask#owner}). The task
 * calls nothing on it, so it declares no members.
 */
public interface Writable {
}

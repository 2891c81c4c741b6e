package unnamed;

/**
 * The outcome an operation hands to {@link Completion.Listener#onResult}. The listener reads
 * nothing from it here, so it declares no members.
 */
public interface Result2 {
}

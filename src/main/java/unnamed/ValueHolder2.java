package unnamed;

/**
 * General holder interface.
 */
public interface ValueHolder2<T> {
    /**
     * Returns the current value it holds.
     */
    public T getValue();
}

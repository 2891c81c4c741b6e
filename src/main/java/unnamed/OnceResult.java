package unnamed;

/**
 * A value posted through a LiveData that should be acted on only once. Observers check
 * {@link #handled}, set it before acting, and so ignore the same result when it is delivered
 * again (after a configuration change or to a second observer).
 *
 * @param <T> the carried value; Void for a plain signal.
 */
public class OnceResult<T> {
    /** Set by the first observer that acts on this result. */
    public boolean handled;

    /** The carried value; null for a plain signal. */
    public final T content;

    /** A result without a value, used as a plain one-time signal. */
    public OnceResult() {
        this(null);
    }

    public OnceResult(T content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "OnceResult{handled=" + handled + ", content=" + content + '}';
    }
}

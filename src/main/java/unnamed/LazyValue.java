/*
 * Provider that runs its initializer on the first get and caches the result, using double-checked
 * locking so concurrent callers share one value.
 */
package unnamed;

public class LazyValue<T> implements Provider<T> {
    /**
     * Sentinel distinct from any real value, so a null result is also cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Object value = UNINITIALIZED;
    public volatile Provider<T> initializer;

    public LazyValue(Provider<T> initializer) {
        this.initializer = initializer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                if (result == UNINITIALIZED) {
                    result = initializer.get();
                    value = result;
                    // Dropping the initializer lets it be garbage-collected once the value is
                    // stored.
                    initializer = null;
                }
            }
        }
        return (T) result;
    }
}

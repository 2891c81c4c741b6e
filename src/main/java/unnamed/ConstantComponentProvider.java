package unnamed;

/**
 * A component factory that always gives the same, already made instance.
 */
public final class ConstantComponentProvider<T> implements ComponentProvider<T> {
    public final T value;

    public ConstantComponentProvider(T value) {
        this.value = value;
    }

    @Override
    public T get(ComponentContext container) {
        return value;
    }
}

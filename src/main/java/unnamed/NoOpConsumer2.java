package unnamed;

/**
 * Shared stateless instance that discards every value it is given.
 */
public final class NoOpConsumer2 implements Consumer {
    public static final Consumer INSTANCE = new NoOpConsumer2();
    // Does nothing with the value.
    @Override
    public final void accept(Object obj) {}
}

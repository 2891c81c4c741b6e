/*
 * Consumer that ignores every value, shared through the single INSTANCE.
 */
package unnamed;

public final class NoOpConsumer3 implements Consumer {
    public static final Consumer INSTANCE = new NoOpConsumer3();

    @Override
    public final void accept(Object object) {
    }
}

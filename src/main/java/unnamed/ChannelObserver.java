package unnamed;

public interface ChannelObserver extends ExecutionContext.Element {

    void register(Continuation2<?> observer);

    <T> Continuation2<T> wrap(Continuation2<? super T> base);

    final class DefaultChannelObserver implements ExecutionContext.Key<ChannelObserver> {
        /**
         * Single shared key instance.
         */
        public static final DefaultChannelObserver INSTANCE = new DefaultChannelObserver();
    }

    /**
     * Interface fields are constants, so this is computed once and is always 0.
     */
    int INITIAL_VALUE = createInitialValue();

    static int createInitialValue() {
        return 0;
    }
}

/*
 * Contract for a coroutine context element that registers continuations and wraps one continuation
 * in another; the nested singleton is the CoroutineContext.Key typed to it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface ChannelObserver extends CoroutineContext.Element {

    void register(Continuation<?> observer);

    <T> Continuation<T> wrap(Continuation<? super T> base);

    final class DefaultChannelObserver implements CoroutineContext.Key<ChannelObserver> {
        public static final DefaultChannelObserver INSTANCE = new DefaultChannelObserver();
    }

    /**
     * Interface fields are static and final, so this is set once to 0.
     */
    int INITIAL_VALUE = createInitialValue();

    static int createInitialValue() {
        return 0;
    }
}

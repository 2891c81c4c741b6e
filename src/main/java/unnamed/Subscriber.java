package unnamed;

import java.util.concurrent.Executor;

/**
 * Takes listeners for one type of event; each listener is called on the executor it was
 * subscribed with. {@link EventBus} implements it.
 */
public interface Subscriber {
    <T> void subscribe(Class<T> type, Executor executor, EventListener<? super T> listener);
}

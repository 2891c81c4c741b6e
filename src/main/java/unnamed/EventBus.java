/*
 * Keeps a concurrent map for each event class, mapping every listener to the executor it is to be
 * called on. It also holds a default executor and a queue of event envelopes.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventBus implements Subscriber, Publisher {
    public final Executor executor;
    public final Map<Class<?>, ConcurrentHashMap<EventListener<Object>, Executor>> listeners = new HashMap<>();
    public Queue<EventEnvelope<?>> events = new ArrayDeque<>();

    public EventBus(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor executor, EventListener<? super T> listener) {
        if (!listeners.containsKey(type)) {
            listeners.put(type, new ConcurrentHashMap<>());
        }
        // The unchecked cast lets every listener for this class sit in one map keyed by the exact
        // class passed in.
        listeners.get(type).put((EventListener<Object>) listener, executor);
    }

}

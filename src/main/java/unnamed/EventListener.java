package unnamed;

/**
 * Receives the events of one type that it was subscribed to on a {@link Subscriber}.
 */
public interface EventListener<T> {
    void onEvent(EventEnvelope<T> event);
}

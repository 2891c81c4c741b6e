package unnamed;

/**
 * An event as an {@link EventBus} queues it and its {@link EventListener}s receive it. It declares
 * no members.
 */
public final class EventEnvelope<T> {
}

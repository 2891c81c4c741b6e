package unnamed;

/**
 * The publishing side of an event bus; {@link EventBus} implements it. It declares no members.
 */
public interface Publisher {
}

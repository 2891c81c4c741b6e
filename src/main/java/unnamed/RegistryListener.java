package unnamed;

/**
 * A listener kept in a {@link ListenerRegistry}. The registry only adds and removes it, so it
 * declares no members.
 */
public interface RegistryListener {
}

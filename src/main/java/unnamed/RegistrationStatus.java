package unnamed;

/**
 * Where an installation ID stands with its registration; see {@link TaskState#getStatus()}.
 */
public final class RegistrationStatus {
    public enum State {
        UNREGISTERED,
    }
}

package unnamed;

/**
 * The stored state of an installation ID, as {@link ErrorHandler}s are told of it: the ID, its
 * registration status and whether it is registered or still pending.
 */
public interface TaskState {
    String getId();

    RegistrationStatus.State getStatus();

    boolean isRegistered();

    boolean isPending();
}

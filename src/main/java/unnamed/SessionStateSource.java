package unnamed;

/**
 * Gives the current Session and whether it is active.
 */
public interface SessionStateSource {
    Session getSession();

    boolean isActive();
}

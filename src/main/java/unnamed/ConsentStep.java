package unnamed;

/**
 * Asks the consent library for the user's advertising-consent status and, where the user has to
 * choose, shows the consent dialog. {@link ConsentUpdater} implements it.
 */
public interface ConsentStep {
    void requestConsent();
}

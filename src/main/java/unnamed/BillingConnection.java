package unnamed;

/**
 * The billing client as its users see it. {@link BillingClientImpl} implements it.
 */
public interface BillingConnection {
    /**
     * True while connected to the billing service.
     */
    boolean isReady();

    /**
     * Connects to the billing service; the outcome goes to listener on the main thread.
     */
    void startConnection(ConnectionListener listener);
}

package unnamed;

/**
 * An acknowledge request: the token of the purchase to acknowledge.
 */
public final class BillingRequest {
    public String token;
}

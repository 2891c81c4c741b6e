/*
 * Returns the owner's BillingClientImpl to state 0 with no service, then reports
 * SERVICE_DISCONNECTED.
 */
package unnamed;

public final class ResetStateRunnable implements Runnable {
  public final BillingServiceConnection owner;
  
  @Override
  public final void run() {
    BillingClientImpl client = owner.client;
    // The state is cleared before the callback runs, so the callback sees the reset client.
    client.clientState = 0;
    client.service = null;
    BillingServiceConnection.executeCallback(owner, ResponseCode.SERVICE_DISCONNECTED);
  }
  
  public ResetStateRunnable(BillingServiceConnection owner) {
    this.owner = owner;
  }
}

/*
 * Runnable that, when run, reports a timed-out response code to the purchase listener it holds.
 */
package unnamed;

public final class ActionRunnable
    implements Runnable {
  public final PurchaseListener target;

  public ActionRunnable(PurchaseListener target) {
    this.target = target;
  }

  @Override
  public final void run() {
    target.reportError(ResponseCode.TIMED_OUT);
  }
}

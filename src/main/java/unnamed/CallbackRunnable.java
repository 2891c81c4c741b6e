/*
 * When run, fetches data from a NotificationHelper and hands it to a callback, reporting the
 * absence of data through a separate method.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {

  public final NotificationHelper owner;

  public final NotificationHelper.DataCallback callback;

  public CallbackRunnable(NotificationHelper owner, NotificationHelper.DataCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void run() {
    NotificationHelper owner = this.owner;
    NotificationHelper.DataCallback callback = this.callback;
    NotificationHelper.Data data = owner.getData();
    // A null result goes to onNoData, so onData never receives null.
    if (data != null) {
      callback.onData(data);
    } else {
      callback.onNoData();
    }
  }
}

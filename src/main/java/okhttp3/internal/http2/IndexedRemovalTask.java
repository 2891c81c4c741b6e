/*
 * Runnable task bound to one connection, stream index and error code: when run it reports the
 * reset to the connection's push observer, then removes that index from currentPushRequests.
 */
package okhttp3.internal.http2;

import okhttp3.internal.NamedRunnable;

import java.util.Objects;

public class IndexedRemovalTask extends NamedRunnable {
	public final Http2Connection owner;
	public final int index;
	public final ErrorCode callback;

	public IndexedRemovalTask(Http2Connection ts, String message, Object[] args, int index, final ErrorCode callback) {
		super(message, args);
		owner = ts;
		this.index = index;
		this.callback = callback;
	}

	@Override
	public void execute() {
		// A missing push observer throws here, before the index is removed.
		Objects.requireNonNull(owner.pushObserver).onReset(index, callback);
		synchronized (owner) {
			owner.currentPushRequests.remove(index);
			return;
		}
	}
}

/*
 * Runnable that passes a stored IOException to listenerHost's listener via zzb; the listener is
 * read when run, not at construction.
 */
package unnamed;

import java.io.IOException;

public final class ExceptionReporter implements Runnable {

    public final ListenerHost listenerHost;
    public final IOException error;

    public ExceptionReporter(ListenerHost listenerHost, IOException error) {
        this.listenerHost = listenerHost;
        this.error = error;
    }

    @Override
    public final void run() {
        this.listenerHost.listener.zzb(this.error);
    }
}

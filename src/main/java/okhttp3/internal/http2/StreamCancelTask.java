package okhttp3.internal.http2;

import okhttp3.internal.NamedRunnable;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Task that sends a CANCEL reset for a stream and drops it from the pending streams.
 */
public class StreamCancelTask extends NamedRunnable {

    public final Http2Connection connection;
    public final int streamId;
    public final List streams;

    public StreamCancelTask(
            Http2Connection connection,
            String fmt,
            Object[] args,
            int streamId,
            List streams) {
        super(fmt, args);
        this.connection = connection;
        this.streamId = streamId;
        this.streams = streams;
    }

    @Override
    public void execute() {
        // Throws NullPointerException before sending when the connection has no client.
        Objects.requireNonNull(connection.client);
        try {
            // Lets the checked IOException be caught from calls that don't declare it.
            if (false) {
                throw (IOException) null;
            }
            connection.writer.rstStream(streamId, ErrorCode.CANCEL);
            // The stream leaves pendingStreams only after the reset was sent; if sending throws,
            // it stays pending. The map is changed under the connection's lock.
            synchronized (connection) {
                connection.currentPushRequests.remove(streamId);
            }
        } catch (IOException e) {
            // A failure to send the reset is ignored.
        }
    }
}

package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Task that sends a CANCEL reset for a stream and drops it from the pending streams.
 */
public class StreamCancelTask extends FormattedTask {

    public final TaskScheduler connection;
    public final int streamId;
    public final List streams;

    public StreamCancelTask(
            TaskScheduler connection,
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
            connection.messenger.send(streamId, StreamErrorCode.CANCEL);
            // The stream leaves pendingStreams only after the reset was sent; if sending throws,
            // it stays pending. The map is changed under the connection's lock.
            synchronized (connection) {
                connection.pendingStreams.remove(streamId);
            }
        } catch (IOException e) {
            // A failure to send the reset is ignored.
        }
    }
}

/*
 * Cancels one HTTP/2 stream on a named runnable. It writes a RST_STREAM frame with the CANCEL code
 * through the connection's writer, then removes the stream id from the connection's pending push
 * requests.
 */
package okhttp3.internal.http2;

import okhttp3.internal.NamedRunnable;
import okio.Buffer;

import java.io.IOException;

/** Skips the pending data and cancels the stream. */
public class CancelStreamTask extends NamedRunnable {
    public final Http2Connection connection;
    public final int streamId;
    public final Buffer sink;
    public final int errorCode;
    public final boolean reset;

    public CancelStreamTask(
            Http2Connection connection, String name, Object[] args, int streamId, Buffer sink,
            int errorCode, boolean reset) {
        super(name, args);
        this.connection = connection;
        this.streamId = streamId;
        this.sink = sink;
        this.errorCode = errorCode;
        this.reset = reset;
    }

    @Override public void execute() {
        try {
            sink.skip(errorCode);
            connection.writer.rstStream(streamId, ErrorCode.CANCEL);
            // The push-request map is shared connection state, so it is changed only under the
            // connection's monitor. If an earlier step throws IOException, the exception is
            // swallowed and this removal never runs.
            synchronized (connection) {
                connection.currentPushRequests.remove(streamId);
            }
        } catch (IOException ignored) {
        }
    }
}

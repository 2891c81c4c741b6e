/*
 * Sends an HTTP/2 RST_STREAM with CANCEL for one stream, then removes that stream from the
 * connection's streams table. The constructor passes format and args to NamedRunnable and stores
 * headers and outFinished as given.
 */
package okhttp3.internal.http2;

import okhttp3.internal.NamedRunnable;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class StreamCancelTask2 extends NamedRunnable {
  public final Http2Connection connection;
  public final int streamId;
  public final List headers;
  public final boolean outFinished;
  
  public StreamCancelTask2(Http2Connection connection, String format, Object[] args, int streamId, List headers, boolean outFinished) {
    super(format, args);
    this.connection = connection;
    this.streamId = streamId;
    this.headers = headers;
    this.outFinished = outFinished;
  }
  
  @Override
  public void execute() {
    // This throws before anything is sent when the connection has no push observer.
    Objects.requireNonNull(connection.pushObserver);
    try {
      // The reset is written first. If rstStream throws IOException, the removal below is skipped
      // and the exception is dropped.
      connection.writer.rstStream(streamId, ErrorCode.CANCEL);
      // The connection's monitor is held while streams is changed.
      synchronized (connection) {
        connection.streams.remove(streamId);
      }
    } catch (IOException e) {
    
    }
  }
}

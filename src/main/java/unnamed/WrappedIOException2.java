/*
 * IOException that carries any Throwable as its cause, so that Throwable can pass where only
 * IOException may be thrown.
 */
package unnamed;

import java.io.IOException;

public class WrappedIOException2 extends IOException {
  public WrappedIOException2(Throwable cause) {
    super(cause);
  }
}

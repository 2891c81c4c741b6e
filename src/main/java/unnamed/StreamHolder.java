/*
 * Pairs an input stream with a byte buffer field that stays null until it is assigned.
 */
package unnamed;

import java.io.InputStream;

public class StreamHolder {
  public final InputStream stream;

  public byte[] buffer;

  public StreamHolder(InputStream stream) {
    this.stream = stream;
  }
}

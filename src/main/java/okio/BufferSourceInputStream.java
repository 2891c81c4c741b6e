/*
 * Adapts a Buffer to the InputStream interface, so every read consumes bytes straight from that
 * shared buffer; closing the stream does nothing.
 */
package okio;

import java.io.InputStream;

public class BufferSourceInputStream extends InputStream {
  public final Buffer source;

  public BufferSourceInputStream(Buffer source) {
    this.source = source;
  }

  @Override
  public int available() {
    // available must return an int, so a buffer holding more than Integer.MAX_VALUE bytes reports
    // Integer.MAX_VALUE instead of overflowing.
    return (int) Math.min(this.source.size, Integer.MAX_VALUE);
  }

  @Override
  public void close() {
  }

  @Override
  public int read() {
    if (this.source.size > 0) {
      // Masking with 255 turns a signed byte such as -1 into 255, keeping -1 free to mean end of
      // stream.
      return this.source.readByte() & 255;
    }
    return -1;
  }

  @Override
  public int read(byte[] data, int offset, int byteCount) {
    return this.source.read(data, offset, byteCount);
  }

  @Override
  public String toString() {
    return this.source + ".inputStream()";
  }
}

/*
 * Declares a byte sink that is both an okio Sink and an NIO WritableByteChannel, with an exposed
 * Buffer and write methods that return the sink so calls can be chained.
 */
package unnamed;

import okio.Buffer;
import okio.Sink;

import java.nio.channels.WritableByteChannel;

public interface ByteSink extends Sink, WritableByteChannel {
  Buffer buffer();

  ByteSink emit();

  ByteSink write(byte[] source);

  ByteSink writeByte(int b);

  ByteSink writeDecimalLong(long v);

  ByteSink writeInt(int i);

  ByteSink writeLong(long v);

  ByteSink writeShort(int s);

  ByteSink writeUtf8(String string);

  @Override
  void flush();
}

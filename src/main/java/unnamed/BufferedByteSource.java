/*
 * Declares a buffered byte reader that is both an okio Source and an NIO ReadableByteChannel,
 * adding reads of byte arrays, byte strings, UTF-8 text and integers, plus searching, comparing,
 * skipping and checks on buffered data.
 */
package unnamed;

import okio.Buffer;
import okio.ByteString;
import okio.Source;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;

public interface BufferedByteSource extends Source, ReadableByteChannel {
    byte[] readByteArray(long byteCount) throws EOFException;

    ByteString readByteString(long byteCount);

    short readShort();

    short readShortLe();

    String readUtf8();

    long indexOf(byte b);

    String readUtf8Bytes(long byteCount);

    boolean rangeEquals(long offset, ByteString bytes);

    boolean exhausted();

    Buffer buffer();

    long bytesAvailable();

    byte readByte();

    int readInt();

    int readIntLe();

    void require(long byteCount) throws EOFException;

    void skip(long byteCount);

    long size();
}

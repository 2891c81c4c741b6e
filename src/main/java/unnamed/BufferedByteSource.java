package unnamed;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;

/**
 * Buffered byte reader that also serves as an NIO ReadableByteChannel wherever a channel is
 * expected.
 */
public interface BufferedByteSource extends ByteInput, ReadableByteChannel {
    byte[] readByteArray(long byteCount) throws EOFException;

    ByteSequence readByteString(long byteCount);

    short readShort();

    short readShortLe();

    String readUtf8();

    long indexOf(byte b);

    String readUtf8Bytes(long byteCount);

    boolean rangeEquals(long offset, ByteSequence bytes);

    boolean exhausted();

    Buffer2 buffer();

    long bytesAvailable();

    byte readByte();

    int readInt();

    int readIntLe();

    /**
     * Declares EOFException as the checked signal that too few bytes are available.
     */
    void require(long byteCount) throws EOFException;

    void skip(long byteCount);

    long size();
}

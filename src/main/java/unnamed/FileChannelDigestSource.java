/*
 * Feeds a window of a file channel into message digests by memory-mapping the requested range
 * read-only. The window has a fixed base offset and reports a fixed size.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/** Supports updating digests from a region of a {@code FileChannel}. */
public final class FileChannelDigestSource implements DigestSource {

  public final FileChannel channel;
  public final long offset;
  public final long length;

  public FileChannelDigestSource(FileChannel channel, long offset, long length) {
    this.channel = channel;
    this.offset = offset;
    this.length = length;
  }

  /** {@inheritDoc} */
  @Override
  public final void updateDigests(MessageDigest[] digests, long offset, int length) throws IOException {
    // Offsets are relative to the window: with base 100 and offset 20, the mapping starts at file
    // byte 120.
    long readOffset = this.offset + offset;
    MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, readOffset, length);
    buffer.load();

    for (MessageDigest digest : digests) {
      ((Buffer) buffer).position(0);
      digest.update(buffer);
    }
  }

  /** {@inheritDoc} */
  @Override
  public final long size() {
    return length;
  }
}

/*
 * Static helpers for comparing byte ranges and for checking an offset and count against a size.
 */
package unnamed;

import java.nio.charset.Charset;

public final class BufferUtil {
  public static final Charset utf8Charset = Charset.forName("UTF-8");

  /**
   * Returns at the first mismatch. A byteCount of zero or less returns true. An index past either
   * array throws ArrayIndexOutOfBoundsException.
   */
  public static boolean rangeEquals(byte[] first, int firstOffset, byte[] second, int secondOffset, int byteCount) {
    for (int i = 0; i < byteCount; i++) {
      if (first[i + firstOffset] != second[i + secondOffset]) {
        return false;
      }
    }
    return true;
  }

  public static void checkBounds(long size, long offset, long byteCount) {
    // The OR is negative if either value is negative. Using size - offset avoids overflow in
    // offset + byteCount. For example, size 10, offset 4 and byteCount 7 fails because 6 < 7.
    if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
      throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s",
              Long.valueOf(size),
              Long.valueOf(offset), Long.valueOf(byteCount)));
    }
  }
}

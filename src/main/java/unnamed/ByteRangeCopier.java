package unnamed;

import java.util.Arrays;

/**
 * Copies a range of a byte array.
 */
public final class ByteRangeCopier implements ByteArrayCopier {
  public ByteRangeCopier(CopierAccessToken token) {}

  @Override
  public final byte[] copyRange(byte[] array, int start, int length) {
    // The end is exclusive: start 2 and length 3 copy indexes 2 to 4.
    return Arrays.copyOfRange(array, start, length + start);
  }
}

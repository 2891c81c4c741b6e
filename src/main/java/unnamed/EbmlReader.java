/*
 * Reader state for a stack of elements, with a helper that reads up to eight bytes into a scratch
 * buffer and joins them into an unsigned big-endian long.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzjz;

import java.io.IOException;
import java.util.Stack;

public final class EbmlReader implements ElementReader {
  public ElementProcessor currentElement;
  public final Stack<MasterElement> elementStack = new Stack<>();
  public final VarintReader output = new VarintReader();
  public int elementState;
  public long elementSize;
  public int elementIdLength;
  public final byte[] scratch = new byte[8];

  public final long readBytesAsLong(zzjz input, int length) throws IOException, InterruptedException {
    input.readFully(this.scratch, 0, length);
    long value = 0;
    for (int i = 0; i < length; i++) {
      // Masking with 0xFF stops a negative byte from sign-extending. For example, bytes 0x01 0x02
      // give 258.
      value = (value << 8) | (scratch[i] & 0xFF);
    }
    return value;
  }
}

/*
 * Holds a zzid buffer, an int count and a long limit in final fields set once by the constructor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzid;

public final class BufferSlice {
  public final zzid buffer;
  public final int count;
  public final long limit;

  public BufferSlice(zzid buffer, int count, long limit) {
    this.buffer = buffer;
    this.count = count;
    this.limit = limit;
  }
}

/*
 * Shared consumer that casts each value to zzczm and discards it; any other non-null type throws
 * ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzczm;

public final class NoOpConsumer implements Consumer {
  public static final Consumer INSTANCE = new NoOpConsumer();

  @Override
  public final void accept(Object object) {
    zzczm ignored = (zzczm) object;
  }
}

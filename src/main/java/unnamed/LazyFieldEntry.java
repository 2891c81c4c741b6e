/*
 * Map entry wrapper over an entry whose values are zzeno fields; the key passes straight through
 * from the wrapped entry.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeno;
import com.google.android.gms.internal.ads.zzeon;

import java.util.Map;

/**
 * Map entry whose value is a lazily parsed field.
 */
public final class LazyFieldEntry<K> implements Map.Entry<K, Object> {

  public Map.Entry<K, zzeno> entry;

  public LazyFieldEntry(Map.Entry entry, LazyEntryAccess access) {
    this.entry = entry;
  }

  @Override
  public final K getKey() {
    return entry.getKey();
  }

  @Override
  public final Object getValue() {
    // A missing field yields null without any call into zzeno.
    zzeno field = entry.getValue();
    return field == null ? null : zzeno.zzbki();
  }

  @Override
  public final Object setValue(Object newValue) {
    // Only a zzeon is accepted; it goes to the current field's zzn, and that result is returned.
    // Any other value, null included, throws IllegalArgumentException.
    if (newValue instanceof zzeon) {
      return entry.getValue().zzn((zzeon) newValue);
    }
    throw new IllegalArgumentException(
        "LazyField now only used for MessageSet, "
            + "and the value of MessageSet must be an instance of MessageLite");
  }
}

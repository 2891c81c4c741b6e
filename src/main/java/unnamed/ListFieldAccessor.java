/*
 * Reads and replaces zzenk list fields of message objects at raw memory offsets through
 * UnsafeMemory. a returns the field's list, first swapping in a zzgg copy when zzbhd() is false. b
 * merges another message's list into this one, and c calls zzbhe on the field's list.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzenk;

import java.util.List;

public final class ListFieldAccessor extends ListFieldHandler {
  public ListFieldAccessor(ListFieldHandlerAccess proxy) {
    super(null);
  }

  public static <E> zzenk<E> getListField(Object object, long offset) {
    return (zzenk) UnsafeMemory.getObject(object, offset);
  }

  @Override
  public final <L> List<L> a(Object object, long offset) {
    zzenk<L> list = getListField(object, offset);
    if (list.zzbhd()) {
      return list;
    } else {
      int size = list.size();
      // Doubles the current size, with 10 for an empty list; e.g. size 6 requests 12.
      int newCapacity = size == 0 ? 10 : size << 1;
      zzenk<L> copying = list.zzgg(newCapacity);
      UnsafeMemory.putObject(object, offset, copying);
      return copying;
    }
  }

  @Override
  public final <E> void b(Object message, Object other, long offset) {
    zzenk<E> item = getListField(message, offset);
    List<E> copy = getListField(other, offset);
    int size = item.size();
    int otherSize = copy.size();
    // Elements are appended only when both lists are non-empty, after swapping in a zzgg copy
    // sized for both when zzbhd() is false.
    if (size > 0 && otherSize > 0) {
      if (!item.zzbhd()) {
        item = item.zzgg(otherSize + size);
      }
      item.addAll(copy);
    }
    // If this message's list was empty, the field takes the other message's list object itself, so
    // both then share it.
    UnsafeMemory.putObject(message, offset, size > 0 ? item : copy);
  }

  @Override
  public final void c(Object message, long offset) {
    getListField(message, offset).zzbhe();
  }
}

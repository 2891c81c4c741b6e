/*
 * Orders zzelq byte sequences by comparing them byte by byte, passing each byte through zzelq.zzc,
 * and by length when one sequence runs out.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzelq;
import com.google.android.gms.internal.ads.zzelv;

import java.util.Comparator;

public final class ByteStringComparator implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    zzelq firstBytes = (zzelq) first;
    zzelq secondBytes = (zzelq) second;
    zzelv firstIterator = (zzelv) firstBytes.iterator();
    zzelv secondIterator = (zzelv) secondBytes.iterator();
    while (firstIterator.hasNext() && secondIterator.hasNext()) {
      int result = Integer.compare(zzelq.zzc(firstIterator.nextByte()), zzelq.zzc(secondIterator.nextByte()));
      if (result != 0) {
        return result;
      }
    }
    // When one sequence is a prefix of the other, the shorter one sorts first. Equal bytes and
    // equal lengths give 0.
    return Integer.compare(firstBytes.size(), secondBytes.size());
  }
}

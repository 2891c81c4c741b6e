/*
 * Pairs a mutable list of zzou items with a separate long totalSize.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzou;

import java.util.ArrayList;

public final class ItemQueue {
  public final ArrayList<zzou> items = new ArrayList<>();
  public long totalSize;
}

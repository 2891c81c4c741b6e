/*
 * Parallel sample arrays, checked to be of equal length, with searches that step from a found
 * index toward earlier or later samples until one has the lowest flag bit set.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzpg;
import com.google.android.gms.internal.ads.zzpt;

public final class SampleIndex {
  public final int length;
  public final long[] offsets;
  public final int maximumSize;
  public final long[] timestamps;
  public final int[] flags;
  public final int[] sizes;

  public SampleIndex(long[] offsets, int[] sizes, int maximumSize, long[] timestamps, int[] flags) {
    zzpg.checkArgument(sizes.length == timestamps.length);
    zzpg.checkArgument(offsets.length == timestamps.length);
    zzpg.checkArgument(flags.length == timestamps.length);
    this.offsets = offsets;
    this.sizes = sizes;
    this.maximumSize = maximumSize;
    this.timestamps = timestamps;
    this.flags = flags;
    // length comes from offsets; the checks above tie every array to the length of timestamps.
    length = offsets.length;
  }

  public final int findSyncSampleBefore(long timeUs) {
    int sampleIndex = zzpt.zza(timestamps, timeUs, true, false);
    // Walks backward from the index zzpt.zza returns; -1 means no sample at or before it has that
    // bit.
    for (int i = sampleIndex; i >= 0; i--) {
      if ((flags[i] & 1) != 0) {
        return i;
      }
    }
    return -1;
  }

  public final int findSyncSampleAfter(long timeUs) {
    int sampleIndex = zzpt.zzb(timestamps, timeUs, true, false);
    // Walks forward from the index zzpt.zzb returns; -1 means no sample from there on has that
    // bit.
    for (int i = sampleIndex; i < timestamps.length; i++) {
      if ((flags[i] & 1) != 0) {
        return i;
      }
    }
    return -1;
  }
}

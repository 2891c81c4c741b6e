/*
 * Keeps per-sample metadata in parallel circular arrays, all indexed together by readIndex and
 * writeIndex. Under the instance lock, commitSample drops samples until one has flag bit 1 set. It
 * then records the sample at writeIndex and advances that index, wrapping to 0 at capacity. When
 * the queue fills, every array grows by 1000 and is rewritten in read order from index 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzkk;
import com.google.android.gms.internal.ads.zzpg;

public final class SampleQueue {
  /**
   * Length of every parallel array; it starts at 1000 and grows by 1000 each time the queue fills.
   */
  public int capacity;
  public int[] decodeOnlyFlags;
  public long[] timesUs;
  public long[] offsets;
  public int[] flagsArray;
  public int[] sizes;
  public zzkk[] cryptoInfos;
  public zzht[] formats;

  public long largestDequeuedTimeUs;
 
  /**
   * Starts at Long.MIN_VALUE, so the first committed timestamp always becomes the maximum.
   */
  public long largestQueuedTimeUs;
 
  /**
   * Number of stored samples; hasSamples reports whether it is nonzero.
   */
  public int size;

  public int absoluteReadIndex;
 
  /**
   * Array index of the oldest sample; the copy made on growth starts here.
   */
  public int readIndex;
 
  public int writeIndex;

  public boolean upstreamFormatRequired;

  /**
   * While true, samples whose flags lack bit 1 are discarded.
   */
  public boolean upstreamKeyframeRequired;

  public zzht upstreamFormat;

  public SampleQueue() {
    capacity = 1000;
    decodeOnlyFlags = new int[capacity];
    timesUs = new long[capacity];
    offsets = new long[capacity];
    flagsArray = new int[capacity];
    sizes = new int[capacity];
    cryptoInfos = new zzkk[capacity];
    formats = new zzht[capacity];
    largestDequeuedTimeUs = Long.MIN_VALUE;
    largestQueuedTimeUs = Long.MIN_VALUE;
    upstreamFormatRequired = true;
    upstreamKeyframeRequired = true;
  }

  /**
   * Writes the metadata of a sample to the queue, growing the queue when it is full.
   */
  public final void commitSample(long startPos, int type, long startUs, int cryptoData, zzkk cryptoInfo) {
    synchronized (this) {
        if (upstreamKeyframeRequired) {
            // Samples are dropped until the first keyframe arrives.
            if ((type & 1) == 0) {
                return;
            }
            upstreamKeyframeRequired = false;
        }
        zzpg.checkState(!upstreamFormatRequired);
        synchronized (this) {
            largestQueuedTimeUs = Math.max(largestQueuedTimeUs, startUs);
        }
        int relativeEndIndex = writeIndex;
        offsets[relativeEndIndex] = startPos;
        timesUs[relativeEndIndex] = startUs;
        sizes[relativeEndIndex] = cryptoData;
        flagsArray[relativeEndIndex] = type;
        cryptoInfos[relativeEndIndex] = cryptoInfo;
        // Each sample keeps the upstream format that was current when it was committed.
        formats[relativeEndIndex] = upstreamFormat;
        decodeOnlyFlags[relativeEndIndex] = 0;
        size++;
        int oldCapacity = capacity;
        // size reaching capacity means every slot is occupied, so the next write would overwrite
        // unread entries.
        if (size == oldCapacity) {
            // Grow the arrays and move the samples to the front in read order.
            int newCapacity = oldCapacity + 1000;
            int[] newDecodeOnlyFlags = new int[newCapacity];
            long[] newTimesUs = new long[newCapacity];
            long[] newOffsets = new long[newCapacity];
            int[] newFlags = new int[newCapacity];
            int[] newSizes = new int[newCapacity];
            zzkk[] newCryptoInfos = new zzkk[newCapacity];
            zzht[] newFormats = new zzht[newCapacity];
            // Entries from readIndex to the end come first; for example, capacity 1000 and
            // readIndex 300 copy 700 entries to positions 0 to 699.
            int beforeWrap = oldCapacity - readIndex;
            System.arraycopy(timesUs, readIndex, newTimesUs, 0, beforeWrap);
            System.arraycopy(offsets, readIndex, newOffsets, 0, beforeWrap);
            System.arraycopy(flagsArray, readIndex, newFlags, 0, beforeWrap);
            System.arraycopy(sizes, readIndex, newSizes, 0, beforeWrap);
            System.arraycopy(cryptoInfos, readIndex, newCryptoInfos, 0, beforeWrap);
            System.arraycopy(formats, readIndex, newFormats, 0, beforeWrap);
            System.arraycopy(decodeOnlyFlags, readIndex, newDecodeOnlyFlags, 0, beforeWrap);
            // The wrapped entries from 0 to readIndex-1 follow, which here puts 300 entries at
            // positions 700 to 999.
            int afterWrap = readIndex;
            System.arraycopy(timesUs, 0, newTimesUs, beforeWrap, afterWrap);
            System.arraycopy(offsets, 0, newOffsets, beforeWrap, afterWrap);
            System.arraycopy(flagsArray, 0, newFlags, beforeWrap, afterWrap);
            System.arraycopy(sizes, 0, newSizes, beforeWrap, afterWrap);
            System.arraycopy(cryptoInfos, 0, newCryptoInfos, beforeWrap, afterWrap);
            System.arraycopy(formats, 0, newFormats, beforeWrap, afterWrap);
            System.arraycopy(decodeOnlyFlags, 0, newDecodeOnlyFlags, beforeWrap, afterWrap);
            timesUs = newTimesUs;
            offsets = newOffsets;
            flagsArray = newFlags;
            sizes = newSizes;
            cryptoInfos = newCryptoInfos;
            formats = newFormats;
            decodeOnlyFlags = newDecodeOnlyFlags;
            readIndex = 0;
            // Uses the old capacity (1000 in the example): all of those slots are full, so the
            // next write goes to index 1000.
            size = writeIndex = capacity;
            capacity = newCapacity;
        } else {
            writeIndex = relativeEndIndex + 1;
            // Wraps the write position back to the start of the circular arrays.
            if (writeIndex == oldCapacity) {
                writeIndex = 0;
            }
        }
    }
  }

  public final synchronized boolean hasSamples() {
    return size != 0;
  }
}

/*
 * Immutable holder pairing a zzhz chunk with start and end values, both in microseconds as named.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhz;

public final class TimedChunk {
    public final zzhz chunk;

    public final long startTimeUs;

    public final long endTimeUs;

    public TimedChunk(zzhz chunk, long startTimeUs, long endTimeUs) {
        this.chunk = chunk;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}

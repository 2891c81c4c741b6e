/*
 * Contract for a source that reports whether data remains, its zzeon format and its position.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeon;

public interface PcmSource {

    boolean hasMore();

    zzeon getFormat();

    int getPosition();

}

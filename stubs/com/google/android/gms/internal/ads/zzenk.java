// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzenk, the SDK's copy of protobuf's ProtobufList. No ad ever
// loads.
package com.google.android.gms.internal.ads;

import java.util.List;

public interface zzenk<E> extends List<E> {
    /** Whether the list may still be changed; a list here is never marked either way. */
    default boolean zzbhd() {
        return false;
    }

    /** Marks the list as no longer changeable. */
    default void zzbhe() {
    }

    /** A changeable copy with room for capacity elements; none is made here. */
    default zzenk<E> zzgg(int capacity) {
        return null;
    }
}

// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzfb, the SDK's copy of Guava's ImmutableList, with only what the app's copies call.
package com.google.android.gms.internal.measurement;

import java.util.AbstractList;

public abstract class zzfb<E> extends AbstractList<E> {
    /** Copies the elements into dst from offset on; returns the offset after the last one. */
    public int zza(Object[] dst, int offset) {
        for (E element : this) {
            dst[offset++] = element;
        }
        return offset;
    }
}

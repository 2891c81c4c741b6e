// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzfg, the SDK's copy of Guava's ImmutableSet, with only what the app's copies implement.
package com.google.android.gms.internal.measurement;

import java.util.AbstractSet;

public abstract class zzfg<E> extends AbstractSet<E> {
    /** An iterator that cannot remove. */
    public abstract zzfx<E> zza();

    /** Copies the elements into dst from offset on; returns the offset after the last one. */
    public abstract int zza(Object[] dst, int offset);

    /** The elements as a list. */
    public abstract zzfb<E> zze();

    /** Whether this set is a view of part of a larger structure. */
    public abstract boolean zzf();
}

// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzfx, the SDK's copy of Guava's UnmodifiableIterator.
package com.google.android.gms.internal.measurement;

import java.util.Iterator;

public abstract class zzfx<E> implements Iterator<E> {
    /** Removal is not supported. */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

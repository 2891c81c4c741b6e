// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's AbstractProtobufList, under the name the app's copies give it.
package unnamed;

import com.google.android.gms.internal.measurement.zzig;

import java.util.AbstractList;

/** A list that can be frozen: once makeImmutable has run, every change throws. */
public abstract class AbstractProtoList<E> extends AbstractList<E> implements zzig<E> {
    private boolean isMutable = true;

    /** A mutable copy with room for capacity elements. */
    public abstract zzig<E> zza(int capacity);

    public final void makeImmutable() {
        isMutable = false;
    }

    /** Throws UnsupportedOperationException when the list is frozen. */
    protected final void zzc() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}

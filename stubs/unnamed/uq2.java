// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: uq2, with the members they call. No ad ever loads.
package unnamed;

import com.google.android.gms.internal.ads.zzemk;
import com.google.android.gms.internal.ads.zzemn;
import com.google.android.gms.internal.ads.zzenn;

import java.io.IOException;

public interface uq2<T> extends ProtoSchema<T> {
    boolean a(T message);

    void b(T message, as2 writer) throws zzemk.zza;

    void c(T message, byte[] data, int position, int limit, ValueHolder resultHolder) throws zzenn;

    void d(T message, Reader2 reader, zzemn extensionRegistry) throws zzenn;

    void e(T message, T other);

    void f(T message);

    int g(T message);

    boolean h(T message, T other);

    T i();

    int j(T message);

    /** ProtoSchema's name for i(). */
    @Override
    default T newInstance() {
        return i();
    }

    /** ProtoSchema's name for c(). */
    @Override
    default void mergeFrom(T message, byte[] data, int position, int limit, ValueHolder registers)
            throws IOException {
        c(message, data, position, limit, registers);
    }

    /** ProtoSchema's name for f(). */
    @Override
    default void makeImmutable(T message) {
        f(message);
    }
}

/*
 * Converts a zzejb key to a zzekw by passing the bytes from keyProto.zzbcc() to its constructor;
 * any other input fails the cast.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzecw;
import com.google.android.gms.internal.ads.zzejb;
import com.google.android.gms.internal.ads.zzekw;

import java.security.InvalidKeyException;

public final class ProtoKeyConverter extends zzecw {
    public ProtoKeyConverter(Class keyClass) {
        super(keyClass);
    }
    public final Object zzah(Object key) throws InvalidKeyException {
        zzejb keyProto = (zzejb)key;
        return new zzekw(keyProto.zzbcc().toByteArray());
    }
}

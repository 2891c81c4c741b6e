/*
 * Implements zzecq by calling zzc on the object from primitives.zzbbp().zzbbq(). The output,
 * together with zzbbp().zzbbt(), goes to zzejn.zza, and its result is returned.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzecq;
import com.google.android.gms.internal.ads.zzedc;
import com.google.android.gms.internal.ads.zzejn;

import java.security.GeneralSecurityException;

public final class KeysetPrimitiveWrapper implements zzecq {

    public final zzedc<zzecq> primitives;

    public KeysetPrimitiveWrapper(zzedc<zzecq> primitives) {
        this.primitives = primitives;
    }

    @Override
    public byte[] zzc(byte[] input, byte[] associatedData) throws GeneralSecurityException {
        // zzbbp() is called once for each argument. The arguments are evaluated left to right, so
        // zzbbt() runs before zzc.
        return zzejn.zza(
                this.primitives.zzbbp().zzbbt(),
                this.primitives.zzbbp().zzbbq().zzc(input, associatedData));
    }
}

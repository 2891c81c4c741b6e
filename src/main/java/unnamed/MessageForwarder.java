/*
 * Keeps only the zzavd owner it is given. zzp casts the incoming object to zzczm, which throws
 * ClassCastException for any other type.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzavd;
import com.google.android.gms.internal.ads.zzczm;

public final class MessageForwarder implements hu1 {
    public final zzavd owner;

    public MessageForwarder(zzavd owner, String str, String str2) {
        this.owner = owner;
    }

    @Override
    public final void zzp(Object obj) {
        zzczm response = (zzczm) obj;
    }
}

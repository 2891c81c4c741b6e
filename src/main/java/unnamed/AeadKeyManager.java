package unnamed;

import com.google.android.gms.internal.ads.zzeda;
import com.google.android.gms.internal.ads.zzedc;
import com.google.android.gms.internal.ads.zzedg;
import com.google.android.gms.internal.ads.zzeiw;
import com.google.android.gms.internal.ads.zzejn;

import java.security.GeneralSecurityException;
import java.util.logging.Logger;

/**
 * Wraps a set of {@link zzeda} primitives into a single one that uses the primary primitive and
 * prefixes its output with the primary key's identifier.
 */
public class AeadKeyManager implements zzedg {

    @Override
    public final Object zza(zzedc primitiveSet) {
        // The wrapper keeps the whole set and looks up the primary entry on every call.
        return new AeadWrapper(primitiveSet);
    }

    @Override
    public final Class<zzeda> zzbbh() {
        return zzeda.class;
    }

    @Override
    public final Class<zzeda> zzbbu() {
        return zzeda.class;
    }

    static {
        Logger.getLogger(AeadKeyManager.class.getName());
    }

    public static final class AeadWrapper implements zzeda {
        public final zzedc<zzeda> primitives;
        // Appended to the input for keys in LEGACY output format.
        public final byte[] legacyPrefix = new byte[] {0};

        public AeadWrapper(
                zzedc<zzeda> primitives) {
            this.primitives = primitives;
        }

        /**
         * The output is the primary entry's identifier followed by that primary's result. For
         * LEGACY entries, legacyPrefix's single zero byte is appended to the plaintext first.
         */
        @Override
        public final byte[] zzk(final byte[] plaintext) throws GeneralSecurityException {
            // Only the primary entry is used; the other entries in the set are never consulted
            // here.
            if (this.primitives.zzbbp().zzbbs().equals(zzeiw.LEGACY)) {
                return zzejn.zza(this.primitives.zzbbp().zzbbt(),
                        ((zzeda) this.primitives.zzbbp().zzbbq()).zzk(zzejn.zza(plaintext, legacyPrefix)));
            }
            return zzejn.zza(this.primitives.zzbbp().zzbbt(),
                    ((zzeda) this.primitives.zzbbp().zzbbq()).zzk(plaintext));
        }
    }
}

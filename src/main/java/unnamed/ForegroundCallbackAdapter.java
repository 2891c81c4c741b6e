/*
 * Forwards each zzam callback to the host's zzaav and ignores the boolean it receives.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbb;
import com.google.android.gms.internal.ads.zzbgt;

public final class ForegroundCallbackAdapter implements zzbgt {
    public final zzbbb host;

    public ForegroundCallbackAdapter(final zzbbb host) {
        this.host = host;
    }

    @Override
    public final void zzam(final boolean b) {
        this.host.zzaav();
    }
}

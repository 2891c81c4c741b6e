/*
 * Callback that receives an object, casts it to zzakv, and hands it, along with this listener, to
 * an AdEventTask submitted to the zzbat.zzeki executor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakv;
import com.google.android.gms.internal.ads.zzalz;
import com.google.android.gms.internal.ads.zzbat;
import com.google.android.gms.internal.ads.zzbbi;

public final class AdSettingsListener implements zzbbi {
    public final zzalz adListener;

    public AdSettingsListener(zzalz listener) {
        this.adListener = listener;
    }

    @Override
    public final void zzg(Object obj) {
        // The cast throws ClassCastException if the callback delivers anything other than a zzakv.
        zzakv ad = (zzakv)obj;
        zzbat.zzeki.execute(new AdEventTask(this, ad));
    }
}

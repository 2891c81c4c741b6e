package unnamed;

import com.google.android.gms.internal.ads.zzczm;
import com.google.android.gms.internal.ads.zzvv;

public final class ListenerNotifier implements ListenerAction {
    public final zzvv value;

    public ListenerNotifier(zzvv value) {
        this.value = value;
    }

    /**
     * Passes the stored zzvv to the given zzczm; other objects fail the cast.
     */
    @Override
    public final void apply(Object obj) {
        ((zzczm) obj).zzb(this.value);
    }
}

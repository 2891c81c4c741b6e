/*
 * Shows an ad through an adapter and reports adapter exceptions and a false result as zzcbq. The
 * context is wrapped for the adapter, and alternateShow picks one of two adapter show calls. An
 * impression goes to adListener only after a successful show and when a configuration check
 * passes.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzabq;
import com.google.android.gms.internal.ads.zzaqa;
import com.google.android.gms.internal.ads.zzbtl;
import com.google.android.gms.internal.ads.zzcbq;
import com.google.android.gms.internal.ads.zzcbr;
import com.google.android.gms.internal.ads.zzdot;
import com.google.android.gms.internal.ads.zzww;

public final class AdShower implements zzcbr {
    public final zzdot adConfiguration;
    public final zzaqa adapter;
    /**
     * Stays null until it is assigned from outside, and while it is null a successful show reports
     * no impression.
     */
    public zzbtl adListener = null;
    public final boolean alternateShow;

    public AdShower(zzdot adConfiguration, zzaqa adapter, boolean alternateShow) {
        this.adConfiguration = adConfiguration;
        this.adapter = adapter;
        this.alternateShow = alternateShow;
    }

    @Override
    public final void zza(boolean z, Context context) throws zzcbq {
        boolean shown;
        try {
            if (this.alternateShow) {
                shown = this.adapter.zzab(ObjectWrapper.wrap(context));
            } else {
                shown = this.adapter.zzaa(ObjectWrapper.wrap(context));
            }
        } catch (Throwable th) {
            throw new zzcbq(th);
        }
        if (shown) {
            if (this.adListener == null) {
                return;
            }
            // An impression is sent here only when flag zzabq.zzcrt reads false and zzhmt equals
            // 2.
            if (!zzww.zzra().zzd(zzabq.zzcrt).booleanValue() && this.adConfiguration.zzhmt == 2) {
                this.adListener.onAdImpression();
            }
        } else {
            throw new zzcbq("Adapter failed to show.");
        }
    }
}

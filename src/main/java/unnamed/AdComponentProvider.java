/*
 * Implements zzdli by holding a context, an ad size and an ad unit id, and by building zzesn
 * providers from these and from a zzbie module. zzesd.zzbb wraps context and adSize. zzesb.zzas
 * wraps the config, registry and component providers. zzaiq combines the stored values with the
 * current results of componentProvider and configProvider into a new zzczk.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzczk;
import com.google.android.gms.internal.ads.zzczm;
import com.google.android.gms.internal.ads.zzdae;
import com.google.android.gms.internal.ads.zzdai;
import com.google.android.gms.internal.ads.zzdaj;
import com.google.android.gms.internal.ads.zzdlc;
import com.google.android.gms.internal.ads.zzdlf;
import com.google.android.gms.internal.ads.zzdli;
import com.google.android.gms.internal.ads.zzdpn;
import com.google.android.gms.internal.ads.zzesb;
import com.google.android.gms.internal.ads.zzesd;
import com.google.android.gms.internal.ads.zzesn;
import com.google.android.gms.internal.ads.zzvt;

public final class AdComponentProvider implements zzdli {
    public final Context context;
    public final zzvt adSize;
    public final String adUnitId;
    public zzesn<zzczm> configProvider;
    public zzesn<Context> contextProvider;
    public zzesn<zzdaj> registryProvider;
    public zzesn<zzdlc> componentProvider;
    public zzesn<zzvt> adSizeProvider;
    public final zzbie module;

    public AdComponentProvider(
            zzbie module,
            Context context,
            String adUnitId,
            zzvt adSize,
            ComponentHolder holder
    ) {
        this.module = module;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.contextProvider = zzesd.zzbb(context);
        this.adSizeProvider = zzesd.zzbb(adSize);
        // 从其他组件属性初始化字段。
        this.configProvider =
                zzesb.zzas(zzdae.zzaj(zzbie.zzt(module)));
        this.registryProvider = zzesb.zzas(zzdai.zzath());
        // Assigned last because zzdlf takes contextProvider, adSizeProvider, configProvider and
        // registryProvider as arguments. Moving this earlier would pass null fields, since Java
        // fields start as null.
        this.componentProvider =
                zzesb.zzas(
                        new zzdlf(
                                contextProvider,
                                zzbie.zzad(module),
                                adSizeProvider,
                                zzbie.zzv(module),
                                configProvider,
                                registryProvider,
                                zzdpn.zzawc()));
    }

    @Override
    public final zzczk zzaiq() {
        // get() is called on both providers every time zzaiq runs, so each zzczk reflects whatever
        // those providers return at that moment.
        return new zzczk(
                context,
                adSize,
                adUnitId,
                componentProvider.get(),
                configProvider.get());
    }
}

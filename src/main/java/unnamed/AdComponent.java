/*
 * Builds an ad component from a zzbie module, an application context and an ad unit id. The
 * constructor creates a chain of providers, each taking earlier ones as inputs. The two overridden
 * methods return values from the last two of them. The config and scheduler providers are passed
 * to the request factory, the loader factory and the ads data provider alike.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzcip;
import com.google.android.gms.internal.ads.zzcis;
import com.google.android.gms.internal.ads.zzdmh;
import com.google.android.gms.internal.ads.zzdmq;
import com.google.android.gms.internal.ads.zzdnb;
import com.google.android.gms.internal.ads.zzdnx;
import com.google.android.gms.internal.ads.zzdnz;
import com.google.android.gms.internal.ads.zzdoh;
import com.google.android.gms.internal.ads.zzdoi;
import com.google.android.gms.internal.ads.zzdol;
import com.google.android.gms.internal.ads.zzdom;
import com.google.android.gms.internal.ads.zzdon;
import com.google.android.gms.internal.ads.zzdos;
import com.google.android.gms.internal.ads.zzdph;
import com.google.android.gms.internal.ads.zzdpk;
import com.google.android.gms.internal.ads.zzdpn;
import com.google.android.gms.internal.ads.zzesb;
import com.google.android.gms.internal.ads.zzesd;
import com.google.android.gms.internal.ads.zzesn;

public final class AdComponent implements zzdol {

    public final zzbie module;

    public AdComponent(
            final zzbie module,
            final Context appContext,
            final String adUnitId,
            final ComponentHolder componentHolder
    ) {
        // Providers must be created in this order because each constructor call reads fields
        // assigned above it; moving one below a provider that uses it would pass null instead.
        this.module = module;
        this.contextProvider = zzesd.zzbb(appContext);
        // adRequestProvider is handed to zzdoi without the zzesb.zzas wrapper that the other
        // composite providers get.
        this.adRequestProvider = new zzdmq(this.contextProvider, zzbie.zzao(module), zzbie.zzap(module));
        this.configProvider = zzesb.zzas(zzdnx.zzaq(zzbie.zzao(module)));
        this.schedulerProvider = zzesb.zzas(zzdpk.zzawa());
        this.requestFactoryProvider = zzesb.zzas(
                new zzdoi(
                        this.contextProvider,
                        zzbie.zzad(module),
                        zzbie.zzv(module),
                        this.adRequestProvider,
                        this.configProvider,
                        zzdpn.zzawc(),
                        this.schedulerProvider
                )
        );

        this.adLoaderFactoryProvider = zzesb.zzas(
                new zzdos(this.requestFactoryProvider, this.configProvider, this.schedulerProvider)
        );

        // The ad unit id becomes a provider only so it can be passed to zzdom.
        this.adUnitIdProvider = zzesd.zzbc(adUnitId);
        this.adsDataProvider = zzesb.zzas(
                new zzdom(
                        this.adUnitIdProvider,
                        this.requestFactoryProvider,
                        this.contextProvider,
                        this.configProvider,
                        this.schedulerProvider
                )
        );
    }

    /**
     * These fields are declared after the constructor but are all assigned inside it, before
     * either overridden method can call get on them.
     */
    public zzesn<Context> contextProvider;
    public zzesn<zzdmh<zzcis, zzcip>> adRequestProvider;
    public zzesn<zzdnb> configProvider;
    public zzesn<zzdph> schedulerProvider;
    public zzesn<zzdnz> requestFactoryProvider;
    public zzesn<zzdon> adLoaderFactoryProvider;
    public zzesn<String> adUnitIdProvider;
    public zzesn<zzdoh> adsDataProvider;

    @Override
    public final zzdon zzaiy() {
        // Calls get on the provider each time; whether that yields a new instance depends on the
        // provider built in the constructor.
        return adLoaderFactoryProvider.get();
    }

    @Override
    public final zzdoh zzaiz() {
        return adsDataProvider.get();
    }

}

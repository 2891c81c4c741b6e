/*
 * Builds, in its constructor, a fixed chain of zzesn providers: the supplied context, config and
 * ad unit are wrapped by zzesd.zzbb, and the other providers are built from factories that take
 * the module's providers and each other's. The request provider takes the signal and listener
 * providers, and the loader provider takes the request provider plus the same inputs. zzaiw hands
 * out whatever the last provider in the chain yields.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzczm;
import com.google.android.gms.internal.ads.zzdae;
import com.google.android.gms.internal.ads.zzdak;
import com.google.android.gms.internal.ads.zzdam;
import com.google.android.gms.internal.ads.zzdmr;
import com.google.android.gms.internal.ads.zzdmz;
import com.google.android.gms.internal.ads.zzdna;
import com.google.android.gms.internal.ads.zzdnb;
import com.google.android.gms.internal.ads.zzdnx;
import com.google.android.gms.internal.ads.zzdpn;
import com.google.android.gms.internal.ads.zzesb;
import com.google.android.gms.internal.ads.zzesd;
import com.google.android.gms.internal.ads.zzesn;
import com.google.android.gms.internal.ads.zzvt;

public final class AdsComponentImpl implements zzdmz {
  public final zzbie module;
  public zzesn<Context> contextProvider;
  public zzesn<zzvt> adConfigProvider;
  public zzesn<String> adUnitProvider;
  public zzesn<zzczm> signalProvider;
  public zzesn<zzdnb> listenerProvider;
  public zzesn<zzdmr> adRequestProvider;
  public zzesn<zzdak> adLoaderProvider;

  public AdsComponentImpl(zzbie module, Context context, String adUnit, zzvt config, ComponentHolder holder) {
    this.module = module;
    contextProvider = zzesd.zzbb(context);
    adConfigProvider = zzesd.zzbb(config);
    adUnitProvider = zzesd.zzbb(adUnit);
    // Both of these are assigned before the two factories below read them; moving them later would
    // pass null fields into those factories.
    signalProvider = zzesb.zzas(zzdae.zzaj(zzbie.zzt(module)));
    listenerProvider = zzesb.zzas(zzdnx.zzaq(zzbie.zzao(module)));
    zzesn<Context> context2 = contextProvider;
    zzesn adapterProvider = zzbie.zzad(module);
    zzesn executor = zzbie.zzv(module);
    zzesn<zzczm> signalSources = this.signalProvider;
    zzesn<zzdnb> listener = listenerProvider;
    zzdpn clock = zzdpn.zzawc();
    this.adRequestProvider = zzesb.zzas(new zzdna(context2, adapterProvider, executor, signalSources, listener, clock));
    zzesn<Context> context3 = this.contextProvider;
    zzesn<zzvt> config2 = this.adConfigProvider;
    zzesn<String> adUnit2 = this.adUnitProvider;
    zzesn<zzczm> signalSources2 = this.signalProvider;
    zzesn<zzdnb> listener2 = this.listenerProvider;
    // Built last because its factory takes adRequestProvider, which must already be assigned.
    adLoaderProvider = zzesb.zzas(new zzdam(context3, config2, adUnit2, adRequestProvider, signalSources2, listener2));
  }

  @Override
  public final zzdak zzaiw() {
    return adLoaderProvider.get();
  }
}

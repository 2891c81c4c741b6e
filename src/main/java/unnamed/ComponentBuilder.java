/*
 * Collects modules through overloaded zza setters, then builds a ComponentImpl from them in zzahf.
 * The network, context, app and engine modules go through zzesg.checkNotNull when set and through
 * zzesg.zza before building, while the storage, cache and data modules are stored as given. Every
 * setter returns this so calls can be chained, and zzahg returns the same as zzahf. Each build
 * creates fresh zzbqi, zzdqk, zzbrt, zzcmo and zzdqo instances, so two builds share only the
 * stored modules.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzbnd;
import com.google.android.gms.internal.ads.zzbqi;
import com.google.android.gms.internal.ads.zzbrt;
import com.google.android.gms.internal.ads.zzbsg;
import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbxr;
import com.google.android.gms.internal.ads.zzccb;
import com.google.android.gms.internal.ads.zzcce;
import com.google.android.gms.internal.ads.zzccf;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzdlr;
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdpi;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzesg;

/** Builder for ComponentImpl. */
public final class ComponentBuilder implements zzcce {
  /**
   * Set only through zza(zzdpi), with no null check, and passed to ComponentImpl as null if that
   * setter is never called.
   */
  public zzdpi storageModule;
  public zzdmp cacheModule;
  public zzdlr dataModule;
  /**
   * The only field fixed at construction.
   */
  public final zzbie contextHolder;
  public zzbxr engineModule;
  public zzbsj appModule;
  public zzccb contextModule;
  public zzbnd networkModule;

  public ComponentBuilder(zzbie contextHolder) {
    this.contextHolder = contextHolder;
  }

  @Override
  public final zzcce zza(zzbnd module) {
    this.networkModule = zzesg.checkNotNull(module);
    return this;
  }

  @Override
  public final zzccf zzahf() {
    // Covers only the four modules whose setters use checkNotNull; storageModule, cacheModule and
    // dataModule are not passed to zzesg.zza.
    zzesg.zza(engineModule, zzbxr.class);
    zzesg.zza(appModule, zzbsj.class);
    zzesg.zza(contextModule, zzccb.class);
    zzesg.zza(networkModule, zzbnd.class);
    // Arguments follow ComponentImpl's constructor order, and the last one is always null.
    return new ComponentImpl(
        contextHolder,
        networkModule,
        contextModule,
        new zzbqi(),
        new zzdqk(),
        new zzbrt(),
        new zzcmo(),
        engineModule,
        appModule,
        new zzdqo(),
        storageModule,
        cacheModule,
        dataModule,
        null);
  }

  @Override
  public final Object zzahg() {
    // Both entry points share one path, and each call makes a new ComponentImpl.
    return zzahf();
  }

  @Override
  public final zzcce zza(final zzccb module) {
    this.contextModule = zzesg.checkNotNull(module);
    return this;
  }

  @Override
  public final zzcce zza(zzbsj module) {
    this.appModule = zzesg.checkNotNull(module);
    return this;
  }

  @Override
  public final zzcce zza(zzbxr module) {
    this.engineModule = zzesg.checkNotNull(module);
    return this;
  }

  /**
   * Unlike the zzcce setters, this returns the builder as zzbsg and stores the module without
   * checkNotNull.
   */
  @Override
  public final zzbsg zza(zzdlr module) {
    this.dataModule = module;
    return this;
  }

  @Override
  public final zzbsg zza(zzdmp module) {
    this.cacheModule = module;
    return this;
  }

  @Override
  public final zzbsg zza(zzdpi module) {
    this.storageModule = module;
    return this;
  }
}

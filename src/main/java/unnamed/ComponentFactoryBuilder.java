/*
 * Chained builder that collects six module objects and, in zzair, constructs a ComponentImpl from
 * the parent, those modules and freshly made helper objects. The zze and zzb setters pass their
 * argument through zzesg.checkNotNull, while the three zza setters store it as given, so those
 * three modules can still be null when the component is built. Every setter returns this.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzbqi;
import com.google.android.gms.internal.ads.zzbrt;
import com.google.android.gms.internal.ads.zzbsg;
import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbxr;
import com.google.android.gms.internal.ads.zzcbi;
import com.google.android.gms.internal.ads.zzcbj;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzcyo;
import com.google.android.gms.internal.ads.zzdlr;
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdpi;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzesg;

public final class ComponentFactoryBuilder implements zzcbi {
  public zzbxr appModule;
  public zzbsj activityModule;
  public zzcyo viewModule;
  public zzdpi keyModule;
  public zzdmp networkModule;
  public zzdlr sessionModule;
  public final zzbie parent;

  public ComponentFactoryBuilder(zzbie parent, ComponentAccessToken token) {
    this.parent = parent;
  }

  @Override
  public final zzcbi zze(zzbxr appModule) {
    this.appModule = zzesg.checkNotNull(appModule);
    return this;
  }

  @Override
  public final zzcbi zze(zzbsj activityModule) {
    this.activityModule = zzesg.checkNotNull(activityModule);
    return this;
  }

  @Override
  public final zzcbi zzb(zzcyo viewModule) {
    this.viewModule = zzesg.checkNotNull(viewModule);
    return this;
  }

  @Override
  public final zzbsg zza(zzdpi keyModule) {
    this.keyModule = keyModule;
    return this;
  }

  @Override
  public final zzbsg zza(zzdmp networkModule) {
    this.networkModule = networkModule;
    return this;
  }

  @Override
  public final zzbsg zza(zzdlr sessionModule) {
    this.sessionModule = sessionModule;
    return this;
  }

  @Override
  public final zzcbj zzair() {
    // Each of the three modules set through checkNotNull goes, with its class, to zzesg.zza before
    // construction.
    zzesg.zza(this.appModule, zzbxr.class);
    zzesg.zza(this.activityModule, zzbsj.class);
    zzesg.zza(this.viewModule, zzcyo.class);
    // The helper objects are new on each call, while the stored modules are shared by every
    // component built here; the last argument is always null.
    return new ComponentImpl(this.parent, new zzbqi(), new zzdqk(), new zzbrt(), new zzcmo(), this.appModule, this.activityModule, new zzdqo(), this.viewModule, this.keyModule, this.networkModule, this.sessionModule, null);
  }

  @Override
  public final Object zzahg() {
    // Delegates to zzair, so each call builds a new component.
    return zzair();
  }
}

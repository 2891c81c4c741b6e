/*
 * Gathers module objects through fluent setters and turns them into an AdComponentImpl. Each
 * setter stores one module and returns this, so calls can be chained in any order before zzaie (or
 * zzahg, which just forwards to it) is called. Six of the modules pass through zzesg.zza with
 * their class before the component is built. The three modules set through the zzbsg-returning
 * setters are handed over as stored, and may still be null. The component also gets contextHolder,
 * several freshly created helper objects and a trailing null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzbnd;
import com.google.android.gms.internal.ads.zzboa;
import com.google.android.gms.internal.ads.zzbod;
import com.google.android.gms.internal.ads.zzboz;
import com.google.android.gms.internal.ads.zzbqi;
import com.google.android.gms.internal.ads.zzbrt;
import com.google.android.gms.internal.ads.zzbsg;
import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbxr;
import com.google.android.gms.internal.ads.zzccb;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzcyo;
import com.google.android.gms.internal.ads.zzdlr;
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdpi;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzesg;

public final class AdComponentBuilder implements zzbod {
    /**
     * Fixed at construction. It is the only field not assigned through a setter.
     */
    public final zzbie contextHolder;
    /**
     * hostModule, viewModule and scopeModule are assigned without checkNotNull and are not checked
     * in zzaie, so they reach AdComponentImpl as they are.
     */
    public zzdlr hostModule;
    public zzdpi viewModule;
    public zzdmp scopeModule;
    public zzbxr configModule;
    public zzbsj networkModule;
    public zzcyo storageModule;
    public zzboz requestModule;
    public zzbnd clockModule;
    public zzccb loaderModule;

    public AdComponentBuilder(zzbie zzbie, ConstructorMarker marker) {
        this.contextHolder = zzbie;
    }

    @Override
    public final zzbod zza(zzboz zzboz) {
        this.requestModule = zzesg.checkNotNull(zzboz);
        return this;
    }

    @Override
    public final Object zzahg() {
        return zzaie();
    }

    @Override
    public final zzboa zzaie() {
        // Each module that comes from a checkNotNull setter is passed here together with its
        // class, before any object is created.
        zzesg.zza(this.configModule, zzbxr.class);
        zzesg.zza(this.networkModule, zzbsj.class);
        zzesg.zza(this.storageModule, zzcyo.class);
        zzesg.zza(this.requestModule, zzboz.class);
        zzesg.zza(this.clockModule, zzbnd.class);
        zzesg.zza(this.loaderModule, zzccb.class);
        // Arguments are positional. The three freshly constructed helpers and the zzdqo instance
        // are new for every zzaie call, so two builds never share them.
        return new AdComponentImpl(this.contextHolder, this.clockModule, this.loaderModule, new zzbqi(),
                new zzdqk(), new zzbrt(),
                new zzcmo(), this.configModule,
                this.networkModule, new zzdqo(),
                this.storageModule, this.requestModule, this.viewModule,
                this.scopeModule, this.hostModule, null);
    }

    @Override
    public final zzbod zzb(zzccb zzccb) {
        this.loaderModule = zzesg.checkNotNull(zzccb);
        return this;
    }

    @Override
    public final zzbod zzd(zzbnd zzbnd) {
        this.clockModule = zzesg.checkNotNull(zzbnd);
        return this;
    }

    @Override
    public final zzbod zza(zzcyo zzcyo) {
        this.storageModule = zzesg.checkNotNull(zzcyo);
        return this;
    }

    @Override
    public final zzbod zzd(zzbsj zzbsj) {
        this.networkModule = zzesg.checkNotNull(zzbsj);
        return this;
    }

    /**
     * Unlike the zzbod-returning setters, this one stores its argument without checkNotNull. It
     * returns the same builder, typed as zzbsg.
     */
    @Override
    public final zzbsg zza(zzdlr zzdlr) {
        this.hostModule = zzdlr;
        return this;
    }

    @Override
    public final zzbod zzd(zzbxr zzbxr) {
        this.configModule = zzesg.checkNotNull(zzbxr);
        return this;
    }

    @Override
    public final zzbsg zza(zzdmp zzdmp) {
        this.scopeModule = zzdmp;
        return this;
    }

    @Override
    public final zzbsg zza(zzdpi zzdpi) {
        this.viewModule = zzdpi;
        return this;
    }
}

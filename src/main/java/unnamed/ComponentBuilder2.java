/*
 * Collects modules through chained setters and turns them into a new AppComponent when zzahg is
 * called. Every setter stores its argument and returns this, so calls can be chained in any order
 * before zzahg. configuration and dependencies are null-checked when set and handed to zzesg.zza
 * with their class when building. contextModule, dataSource and clientConfig are stored without a
 * check and passed on as they are, possibly null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzbms;
import com.google.android.gms.internal.ads.zzbnd;
import com.google.android.gms.internal.ads.zzbqi;
import com.google.android.gms.internal.ads.zzbrt;
import com.google.android.gms.internal.ads.zzbsg;
import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbxr;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzdlr;
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdpi;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzesg;

public final class ComponentBuilder2 implements zzbms {
    public zzdpi contextModule;
    public zzdmp dataSource;
    public zzbxr configuration;
    public zzbsj dependencies;
    public zzdlr clientConfig;

    public final zzbie appContext;

    public ComponentBuilder2(zzbie appContext, ComponentHolder holder) {
        this.appContext = appContext;
    }

    @Override
    public final zzbsg zza(zzdpi contextModule) {
        this.contextModule = contextModule;
        return this;
    }

    @Override
    public final zzbsg zza(zzdmp dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    @Override
    public final zzbsg zza(zzdlr clientConfig) {
        this.clientConfig = clientConfig;
        return this;
    }

    @Override
    public final zzbms zzb(zzbsj dependencies) {
        this.dependencies = zzesg.checkNotNull(dependencies);
        return this;
    }

    @Override
    public final zzbms zzb(zzbxr configuration) {
        this.configuration = zzesg.checkNotNull(configuration);
        return this;
    }

    /**
     * The zzbnd module is only null-checked and then dropped, so nothing from it reaches the built
     * component.
     */
    @Override
    @Deprecated
    public final zzbms zzb(zzbnd module) {
        zzesg.checkNotNull(module);
        return this;
    }

    @Override
    public final Object zzahg() {
        // Each call builds a fresh AppComponent with new zzbqi, zzdqk, zzbrt, zzcmo and zzdqo
        // instances, so two calls never share those objects.
        zzesg.zza(this.configuration, zzbxr.class);
        zzesg.zza(this.dependencies, zzbsj.class);
        return new AppComponent(this.appContext, new zzbqi(), new zzdqk(), new zzbrt(), new zzcmo(), this.configuration, this.dependencies, new zzdqo(), this.contextModule, this.dataSource, this.clientConfig, null);
    }
}

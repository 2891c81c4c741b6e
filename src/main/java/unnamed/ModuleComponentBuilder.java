/*
 * Builds a ModuleComponent from chained setter calls. options and settings are null-checked when
 * set and passed to zzesg.zza with their class in zzajg. The zzbxr overload only checks its
 * argument and keeps nothing. Each zzajg call creates a new ModuleComponent with fresh zzbqi,
 * zzcmo and zzdqo instances, so components never share them.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzbqi;
import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbxr;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzdbc;
import com.google.android.gms.internal.ads.zzdbd;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzesg;

public final class ModuleComponentBuilder implements zzdbc {
    public final zzbie context;
    public zzdbs options;
    public zzbsj settings;

    public ModuleComponentBuilder(zzbie context, ComponentHolder holder) {
        this.context = context;
    }

    @Override
    public final zzdbc zza(zzdbs options) {
        this.options = zzesg.checkNotNull(options);
        return this;
    }

    @Override
    public final zzdbc zzg(zzbsj settings) {
        this.settings = zzesg.checkNotNull(settings);
        return this;
    }

    @Override
    @Deprecated
    public final zzdbc zzg(zzbxr configuration) {
        zzesg.checkNotNull(configuration);
        return this;
    }

    @Override
    public final zzdbd zzajg() {
        zzesg.zza(this.settings, zzbsj.class);
        zzesg.zza(this.options, zzdbs.class);
        return new ModuleComponent(this.context, this.options, new zzbqi(), new zzcmo(), this.settings, new zzdqo());
    }
}

/*
 * zzdav callback for a zzdjp owner. On success it swaps the zzbmp kept in the owner's zzhid,
 * destroying any previous one. It then rebuilds the owner's view container with the new view, plus
 * an overlay in some cases, sizes the container and passes the zzbmp on. zzatg clears zzhid
 * without destroying it.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzabq;
import com.google.android.gms.internal.ads.zzbmp;
import com.google.android.gms.internal.ads.zzbna;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdjp;
import com.google.android.gms.internal.ads.zzww;

public final class BannerLoadCallback implements zzdav {
    public final zzdjp owner;

    public BannerLoadCallback(zzdjp owner) {
        this.owner = owner;
    }

    public final void zzatg() {
        this.owner.zzhid = null;
    }

    public final void onSuccess(Object obj) {
        zzbmp banner = (zzbmp) obj;
        // The previous zzbmp is destroyed before the field is overwritten, so it is released
        // rather than dropped.
        if (this.owner.zzhid != null) {
            this.owner.zzhid.destroy();
        }
        this.owner.zzhid = banner;
        // The container is emptied first so the new view is its only child before any overlay is
        // added.
        zzdjp.zza(this.owner).removeAllViews();
        zzdjp.zza(this.owner).addView(banner.zzakl(), zzr.zzkx().zzzw());
        // The overlay is added when zzakc() is true or zzekb is below the int configured for
        // zzabq.zzcwr; for example, a threshold of 2 with zzekb at 1 adds it.
        if (banner.zzakc() || zzdjp.zzb(this.owner).zzekb < zzww.zzra().zzd(zzabq.zzcwr).intValue()) {
            com.google.android.gms.ads.internal.overlay.zzr overlay = zzdjp.zza(this.owner, banner);
            RelativeLayout.LayoutParams params = zzdjp.zzd(banner);
            boolean showOverlay = banner.zzakm() && !banner.zzakd();
            overlay.zzap(showOverlay);
            // Added after the zzakl() view, so it is drawn above it in the container.
            zzdjp.zza(this.owner).addView(overlay, params);
        }
        zzdjp.zzb(this.owner, banner);
        zzdjp.zza(this.owner).setMinimumHeight(zzdjp.zzc(this.owner).heightPixels);
        zzdjp.zza(this.owner).setMinimumWidth(zzdjp.zzc(this.owner).widthPixels);
        zzdjp.zzd(this.owner).zzb(new zzbna(banner, this.owner));
        banner.zzakv();
    }
}

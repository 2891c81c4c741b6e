// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdjp,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.overlay.zzr;

public class zzdjp {
    public zzbmp zzhid;

    public static ViewGroup zza(zzdjp owner) {
        return null;
    }

    public static zzr zza(zzdjp owner, zzbmp banner) {
        return null;
    }

    public static AdSize zzb(zzdjp owner) {
        return null;
    }

    public static void zzb(zzdjp owner, zzbmp banner) {
    }

    public static DisplayMetrics zzc(zzdjp owner) {
        return null;
    }

    public static RelativeLayout.LayoutParams zzd(zzbmp banner) {
        return null;
    }

    public static LoadListener zzd(zzdjp owner) {
        return null;
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public static class AdSize {
        public int zzekb;
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface LoadListener {
        void zzb(zzbna listener);
    }
}

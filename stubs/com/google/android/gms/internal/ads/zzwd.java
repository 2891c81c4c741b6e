// Stand-in for play-services-ads (not served at the release the code calls): internal type zzwd,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class zzwd {
    public static AppOpenAdCreator zza(zzwd manager) {
        return null;
    }

    public static NativeAdLoaderCreator zzb(zzwd adManager) {
        return null;
    }

    public static void zzb(Context context, String text) {
    }

    public static NativeAdViewDelegateCreator zzd(zzwd adsManager) {
        return null;
    }

    public static NativeAdViewHolderDelegateCreator zze(zzwd adDelegate) {
        return null;
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface AppOpenAdCreator {
        Object zza(Context context, zzvt adSize, String adUnitId, zzann adapter, int type);
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface NativeAdLoaderCreator {
        Object zza(Context context, String adUnitId, zzann adapter);
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface NativeAdViewDelegateCreator {
        Object zzb(Context context, FrameLayout mainView, FrameLayout overlayView);
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface NativeAdViewHolderDelegateCreator {
        Object zzb(View view, HashMap assets, HashMap impressionAssets);
    }
}

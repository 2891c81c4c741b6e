// Stand-in for play-services-ads' internal logger zzbao (the ads SDK is not served at the release
// the code calls). The ads SDK is absent and no ad ever loads; messages go to the platform log
// under the tag "Ads".
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzbao {
    private static final String TAG = "Ads";

    private zzbao() {
    }

    /** Logs an error with its cause. */
    public static void zzc(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    /** Logs a warning with its cause. */
    public static void zze(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    /** Logs an error. */
    public static void zzex(String message) {
        Log.e(TAG, message);
    }

    /** Logs an informational message. */
    public static void zzey(String message) {
        Log.i(TAG, message);
    }

    /** Logs a warning. */
    public static void zzez(String message) {
        Log.w(TAG, message);
    }
}

// Stand-in for play-services-ads (not served at the release the code calls): internal type zzr,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.common.util.Clock;

public class zzr {
    public static void zzkv() {
    }

    public static void zzkw() {
    }

    public static zzj zzkx() {
        return null;
    }

    public static ExceptionReporter zzkz() {
        return null;
    }

    public static Clock zzlc() {
        return null;
    }

    public static SignalStore zzlf() {
        return null;
    }

    /** What zzkz() gives: it records exceptions; its SDK type is not named by the callers. */
    public interface ExceptionReporter {
        void zzb(Throwable throwable, String source);

        PathStore zzyf();

        public interface PathStore {
            void zzcr(String path);
        }
    }

    /** What zzlf() gives: it keeps ad signals; its SDK type is not named by the callers. */
    public interface SignalStore {
        String zzaae();

        String zzaaf();

        void zzb(Context context, String adUnitId, String response, String requestId);
    }
}

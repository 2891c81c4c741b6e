// Stand-in for play-services-ads (not served at the release the code calls): internal type zzik,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzik {
    public static Listener zza(zzik target) {
        return null;
    }

    public void zza(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    public void zzz(int audioSessionId) {
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface Listener {
        void zzaa(int audioSessionId);

        void zzb(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

        void zzc(zzjm counters);
    }
}

/*
 * Logs how long a signal took: zzr.zzlc().elapsedRealtime() at run time minus the given start
 * time, tagged with the signal's canonical class name.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zzd;
import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzdhe;

public final class SignalRuntimeLogger implements Runnable {
    public final long startTime;
    public final zzdhe signal;

    public SignalRuntimeLogger(zzdhe zzdhe, long j) {
        this.signal = zzdhe;
        this.startTime = j;
    }

    @Override
    public final void run() {
        zzdhe zzdhe = this.signal;
        long j = this.startTime;
        String canonicalName = zzdhe.getClass().getCanonicalName();
        long elapsedRealtime = zzr.zzlc().elapsedRealtime() - j;
        // The capacity is the name length plus 40 for the fixed text and the number; a
        // 20-character name starts at 60. An anonymous signal class has no canonical name, so
        // "null" is logged.
        zzd.zzed(new StringBuilder(String.valueOf(canonicalName).length() + 40).append("Signal runtime : ").append(canonicalName).append(" = ").append(elapsedRealtime).toString());
    }
}

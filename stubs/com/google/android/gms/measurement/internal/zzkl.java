// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzkl, the SDK's upload worker, with
// only what the app's copies call. Analytics goes nowhere: nothing is uploaded.
package com.google.android.gms.measurement.internal;

import java.util.List;
import java.util.Map;

public class zzkl {
    /** Checks that the caller runs on the worker thread: nothing to check. */
    public void zzr() {
    }

    /** The local store: none. */
    public zzad zze() {
        return null;
    }

    /** Takes the answer to a config fetch: dropped. */
    public void zza(String appId, int status, Throwable error, byte[] body, Map<String, List<String>> headers) {
    }

    /** Takes the answer to an upload: dropped. */
    public void zza(int status, Throwable error, byte[] body, String appId) {
    }
}

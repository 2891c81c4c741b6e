// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzm, which holds the SDK's task wrapper. The wrapper adds nothing.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.Callable;

public final class zzm {
    private static final zzn IDENTITY = new zzn() {
        @Override
        public Runnable zza(Runnable runnable) {
            return runnable;
        }

        @Override
        public <V> Callable<V> zza(Callable<V> callable) {
            return callable;
        }
    };

    private zzm() {
    }

    /** The task wrapper in use. */
    public static zzn zza() {
        return IDENTITY;
    }
}

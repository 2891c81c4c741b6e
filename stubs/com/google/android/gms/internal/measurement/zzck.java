// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzck, a generated proto class of the SDK, with only the nested type the app's copies name.
package com.google.android.gms.internal.measurement;

public final class zzck {
    private zzck() {
    }

    public static final class zzd {
        private zzd() {
        }

        /** A config value type of the SDK's protocol. */
        public static final class zza {
            private zza() {
            }
        }
    }
}

// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzcd, a generated proto class of the SDK, with only the nested type the app's copies use.
// Analytics goes nowhere: no value is known.
package com.google.android.gms.internal.measurement;

public final class zzcd {
    private zzcd() {
    }

    public static final class zzh {
        private zzh() {
        }

        /** A filter value type of the SDK's protocol. */
        public static final class zzb {
            private zzb() {
            }

            /** The value with this number: none is known. */
            public static zzb zza(int number) {
                return null;
            }
        }
    }
}

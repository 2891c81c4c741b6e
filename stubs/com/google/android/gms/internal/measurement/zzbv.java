// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzbv, a generated proto class of the SDK, with only the nested type the app's copies use.
// Analytics goes nowhere: no event type is known.
package com.google.android.gms.internal.measurement;

public final class zzbv {
    private zzbv() {
    }

    public static final class zzf {
        private zzf() {
        }

        /** An event type of the SDK's protocol. */
        public static final class zzb {
            private zzb() {
            }

            /** The event type with this number: none is known. */
            public static zzb zzav(int number) {
                return null;
            }
        }
    }
}

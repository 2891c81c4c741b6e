// Stand-in for play-services-ads (not served at the release the code calls): internal type zzcf,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzcf {
    public static class zza extends zzena {
        public static Builder zzap() {
            return null;
        }

        /** The message type's default instance; none is made here. */
        @Override
        public zzeon zzbjp() {
            return null;
        }

        public static class Builder {
            public Builder zzau(long flags) {
                return null;
            }

            public zzeon zzbjv() {
                return null;
            }
        }

        public interface zza_2 {
            static Object zzk(int number) {
                return null;
            }
        }

        public interface zzc {
        }
    }
}

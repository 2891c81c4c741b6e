// Stand-in for play-services-ads (not served at the release the code calls): internal type zzeqz,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzeqz {
    public static class zza {
        public interface zzc {
            static Object zzig(int i) {
                return null;
            }
        }
    }

    public static class zzb {
        public static class zzf {
            public static class zza {
                public static Object zzih(int value) {
                    return null;
                }
            }
        }

        public interface zzg {
        }

        public static class zzh {
            public interface zza {
                static Object zzij(int i) {
                    return null;
                }
            }
        }
    }
}

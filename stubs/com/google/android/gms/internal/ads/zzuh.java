// Stand-in for play-services-ads (not served at the release the code calls): internal type zzuh,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzuh {
    public static class SubMessage {
        public Builder zzbji() {
            return null;
        }

        public SubMessage zzno() {
            return null;
        }

        public static class Builder {
            public Builder zza(Builder child) {
                return null;
            }

            public Builder zza(zzu config) {
                return null;
            }

            public Builder zzb(zza.zza_2 key) {
                return null;
            }

            public Builder zzbt(String token) {
                return null;
            }

            public Builder zzbv(String value) {
                return null;
            }
        }
    }

    public static class zza {
        public static class zza_2 {
            public static Object zzbz(int arg) {
                return null;
            }
        }
    }

    public static class zzae extends zzena {
        public static zza zzqf() {
            return null;
        }

        /** The message type's default instance; none is made here. */
        @Override
        public zzeon zzbjp() {
            return null;
        }

        public static class zza {
            public zzeon zzbjv() {
                return null;
            }

            public zza zzcy(int count) {
                return null;
            }

            public boolean zzqe() {
                return false;
            }

            public void zzy(boolean enabled) {
            }
        }
    }

    public static class zzb {
    }

    public static class zzc {
        public static class zza {
            public static Object zzce(int i) {
                return null;
            }
        }
    }

    public static class zzh {
        public interface zzb {
            static Object zzcf(int n) {
                return null;
            }
        }
    }

    public static class zzi extends zzena {
        /** The message type's default instance; none is made here. */
        @Override
        public zzeon zzbjp() {
            return null;
        }

        public static class zza {
            public zza zza(SubMessage.Builder child) {
                return null;
            }

            public zza zza(zzae config) {
                return null;
            }

            public zza zzbx(String name) {
                return null;
            }

            public SubMessage zzoj() {
                return null;
            }

            public SubMessage zzok() {
                return null;
            }
        }
    }

    public static class zzm {
        public interface zzb {
        }
    }

    public static class zzo {
        public static class zzb {
            public static Object zzcn(int i) {
                return null;
            }
        }
    }

    public static class zzu {
    }
}

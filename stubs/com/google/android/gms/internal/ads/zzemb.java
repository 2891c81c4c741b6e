// Stand-in for play-services-ads (not served at the release the code calls): internal type zzemb,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzemb {
    public zzemb(Object object) {
    }

    public static long zzfh(long value) {
        return 0;
    }

    public static int zzgp(int value) {
        return 0;
    }

    public double readDouble() {
        return 0;
    }

    public float readFloat() {
        return 0;
    }

    public String readString() {
        return null;
    }

    public int zzbhr() {
        return 0;
    }

    public long zzbhs() {
        return 0;
    }

    public long zzbht() {
        return 0;
    }

    public int zzbhu() {
        return 0;
    }

    public long zzbhv() {
        return 0;
    }

    public int zzbhw() {
        return 0;
    }

    public boolean zzbhx() {
        return false;
    }

    public String zzbhy() {
        return null;
    }

    public zzelq zzbhz() {
        return null;
    }

    public int zzbia() {
        return 0;
    }

    public int zzbib() {
        return 0;
    }

    public int zzbic() {
        return 0;
    }

    public long zzbid() {
        return 0;
    }

    public int zzbie() {
        return 0;
    }

    public long zzbif() {
        return 0;
    }

    public long zzbig() {
        return 0;
    }

    public boolean zzbih() {
        return false;
    }

    public int zzbii() {
        return 0;
    }

    public void zzgl(int value) {
    }

    public boolean zzgm(int value) throws zzenn {
        return false;
    }

    public int zzgn(int value) {
        return 0;
    }

    public void zzgo(int value) {
    }
}

// Stand-in for play-services-ads (not served at the release the code calls): internal type zzesd,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzesd<T> implements zzesn<T> {
    /** A provider of the given instance. */
    public static <T> zzesn<T> zzbb(T instance) {
        return new zzesd<>(instance);
    }

    /** A provider of the given instance, which may be null. */
    public static <T> zzesn<T> zzbc(T instance) {
        return new zzesd<>(instance);
    }

    private final T instance;

    private zzesd(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}

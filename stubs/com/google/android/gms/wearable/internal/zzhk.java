// Stand-in for play-services-wearable (not served at the release the code calls): internal
// class com.google.android.gms.wearable.internal.zzhk, the binder-side holder of one app listener,
// with only what the app's copies call.
package com.google.android.gms.wearable.internal;

public final class zzhk<T> {
    private T listener;

    public zzhk(T listener) {
        this.listener = listener;
    }

    /** Drops the listener, so no later event reaches it. */
    public void clear() {
        listener = null;
    }
}

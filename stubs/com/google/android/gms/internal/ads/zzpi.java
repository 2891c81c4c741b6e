// Stand-in for play-services-ads (not served at the release the code calls): internal type zzpi,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public final class zzpi {
    private boolean isOpen;

    public synchronized void block() throws InterruptedException {
        while (!isOpen) {
            wait();
        }
    }

    public synchronized boolean zziy() {
        boolean wasOpen = isOpen;
        isOpen = false;
        return wasOpen;
    }
}

// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzemn, the SDK's copy of protobuf's ExtensionRegistryLite
// (the extensions known while parsing). It knows none. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzemn {
    private static final zzemn EMPTY = new zzemn();

    /** The registry that knows no extensions. */
    public static zzemn zzbiv() {
        return EMPTY;
    }
}

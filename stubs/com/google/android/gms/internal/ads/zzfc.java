// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzfc, which finds methods of the SDK's own (obfuscated)
// classes by reflection. Those classes are absent, so it finds none. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.lang.reflect.Method;

public class zzfc {
    /** The named method of the named class; always null here. */
    public Method zza(String className, String methodName) {
        return null;
    }
}

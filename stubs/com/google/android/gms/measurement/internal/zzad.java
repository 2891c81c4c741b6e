// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzad, the SDK's local store, with
// only what the app's copies call. Nothing is stored.
package com.google.android.gms.measurement.internal;

import java.util.Collections;
import java.util.List;

public class zzad {
    /** The conditional user properties stored for an app: none. */
    public List<?> B(String appId, String origin, String propertyName) {
        return Collections.emptyList();
    }
}

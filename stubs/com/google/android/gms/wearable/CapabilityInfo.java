// Stand-in for play-services-wearable (not served at the release the code calls): interface
// com.google.android.gms.wearable.CapabilityInfo, with only what the app's copies use.
package com.google.android.gms.wearable;

public interface CapabilityInfo {
    String getName();
}

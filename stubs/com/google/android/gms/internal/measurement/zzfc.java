// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzfc, the SDK's copy of Guava's ImmutableMap. The app's copies only use Map's methods.
package com.google.android.gms.internal.measurement;

import java.util.AbstractMap;

public abstract class zzfc<K, V> extends AbstractMap<K, V> {
}

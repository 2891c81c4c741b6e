// Stand-in for play-services-wearable (not served at the release the code calls): internal
// class com.google.android.gms.wearable.internal.zzfe, a received message. The app's copies only
// pass one on.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.wearable.MessageEvent;

public final class zzfe implements MessageEvent {
}

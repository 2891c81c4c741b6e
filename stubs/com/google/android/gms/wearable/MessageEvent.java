// Stand-in for play-services-wearable (not served at the release the code calls): interface
// com.google.android.gms.wearable.MessageEvent. The app's copies only pass one on.
package com.google.android.gms.wearable;

public interface MessageEvent {
}

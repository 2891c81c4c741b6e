// Stand-in for play-services-wearable (not served at the release the code calls): class
// com.google.android.gms.wearable.MessageClient, with only what the app's copies use.
package com.google.android.gms.wearable;

public abstract class MessageClient {
    public interface OnMessageReceivedListener extends MessageApi.MessageListener {
    }
}

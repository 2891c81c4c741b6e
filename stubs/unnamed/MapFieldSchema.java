// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's MapFieldSchema, under the name the app's copies give it. The app's
// copies only pass one on.
package unnamed;

public interface MapFieldSchema {
}

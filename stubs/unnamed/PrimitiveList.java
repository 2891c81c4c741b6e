// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's BooleanList, under the name the app's copies give it. The app's copies
// only name the type.
package unnamed;

public interface PrimitiveList {
}

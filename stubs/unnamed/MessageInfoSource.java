// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's MessageInfoFactory, under the name the app's copies give it.
package unnamed;

public interface MessageInfoSource {
    /** What the schema of messageType is built from, or null when this source has nothing. */
    ProtoMessageInfo messageInfoFor(Class<?> messageType);
}

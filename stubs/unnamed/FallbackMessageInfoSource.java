// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's EmptyMessageInfoFactory, under the name the app's copies give it: a
// source that knows no message type.
package unnamed;

public final class FallbackMessageInfoSource implements MessageInfoSource {
    @Override
    public ProtoMessageInfo messageInfoFor(Class<?> messageType) {
        return null;
    }
}

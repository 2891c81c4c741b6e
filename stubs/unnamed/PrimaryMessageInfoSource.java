// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's GeneratedMessageInfoFactory, under the name the app's copies give it.
// Analytics goes nowhere: no message type is ever parsed, so it knows none.
package unnamed;

public final class PrimaryMessageInfoSource implements MessageInfoSource {
    public static final PrimaryMessageInfoSource instance = new PrimaryMessageInfoSource();

    private PrimaryMessageInfoSource() {
    }

    @Override
    public ProtoMessageInfo messageInfoFor(Class<?> messageType) {
        return null;
    }
}

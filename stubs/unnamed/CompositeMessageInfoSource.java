// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's CompositeMessageInfoFactory, under the name the app's copies give it.
package unnamed;

public final class CompositeMessageInfoSource implements MessageInfoSource {
    private final MessageInfoSource[] sources;

    public CompositeMessageInfoSource(MessageInfoSource... sources) {
        this.sources = sources;
    }

    /** The answer of the first source that has one, or null. */
    @Override
    public ProtoMessageInfo messageInfoFor(Class<?> messageType) {
        for (MessageInfoSource source : sources) {
            final ProtoMessageInfo info = source.messageInfoFor(messageType);
            if (info != null) {
                return info;
            }
        }
        return null;
    }
}

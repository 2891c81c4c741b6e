// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's MessageSchema, under the name the app's copies give it. Analytics goes
// nowhere: no message is ever read, so the schema neither makes nor reads one.
package unnamed;

public final class ProtoMessageSchema<T> implements ProtoSchema<T> {
    private ProtoMessageSchema() {
    }

    /** The schema of the message type that info describes. */
    public static <T> ProtoMessageSchema<T> create(ProtoMessageInfo info, InstanceFactory instances,
                                                   ListFieldHandler lists, UnknownFieldHandler unknownFields,
                                                   ExtensionHandler extensions, MapFieldSchema maps) {
        return new ProtoMessageSchema<>();
    }

    @Override
    public T newInstance() {
        return null;
    }

    @Override
    public void mergeFrom(T message, byte[] data, int position, int limit, ValueHolder registers) {
    }

    @Override
    public void makeImmutable(T message) {
    }
}

// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's MessageSetSchema, under the name the app's copies give it. Analytics
// goes nowhere: no message is ever read, so the schema neither makes nor reads one.
package unnamed;

import com.google.android.gms.internal.measurement.zzjj;

public final class ProtoMessageSetSchema<T> implements ProtoSchema<T> {
    public ProtoMessageSetSchema(UnknownFieldHandler unknownFields, ExtensionHandler extensions,
                                 zzjj defaultInstance) {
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

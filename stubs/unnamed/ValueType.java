// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's FieldType.Collection (how many values a field holds), under the name
// the app's copies give it.
package unnamed;

public enum ValueType {
    SCALAR,
    VECTOR,
    PACKED_VECTOR,
    MAP
}

// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's MapFieldSchemaLite, under the name the app's copies give it.
package unnamed;

public final class MapFieldSchemaLite implements MapFieldSchema {
}

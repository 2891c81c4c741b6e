// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's ExtensionSchemaLite, under the name the app's copies give it.
package unnamed;

import com.google.android.gms.internal.measurement.zzhy;

public final class LiteExtensionHandler extends ExtensionHandler<zzhy.a> {
}

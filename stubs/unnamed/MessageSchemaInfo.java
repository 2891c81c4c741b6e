// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's MessageInfo (what a message schema is built from), under the name the
// app's copies give it.
package unnamed;

import com.google.android.gms.internal.measurement.zzjj;

public interface MessageSchemaInfo {
    /** The syntax: zzju.zza (proto2) or zzju.zzb (proto3). */
    int zza();

    /** Whether the message is a message set. */
    boolean zzb();

    /** The message type's default instance. */
    zzjj zzc();
}

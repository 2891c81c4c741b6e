/*
 * Holds a zzjj, an info string and an object array, and decodes a flags integer from the leading
 * characters of info. zza and zzb answer from flag bits 0 and 1.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzjj;
import com.google.android.gms.internal.measurement.zzju;

public final class ProtoMessageInfo implements MessageSchemaInfo {
    public final int flags;
    public final zzjj messageInfo;
    public final String info;
    public final Object[] objects;

    public ProtoMessageInfo(zzjj message, String info, Object[] objects) {
        this.messageInfo = message;
        this.info = info;
        this.objects = objects;
        int i = info.charAt(0);
        // A character below 55296 ends the value. Each character at or above it adds its low 13
        // bits, least significant first. Example: info starting with 57349 then 1 gives 57349 &
        // 8191 = 5, then 5 | (1 << 13) = 8197.
        if (i < 55296) {
            this.flags = i;
            return;
        }

        int i2 = i & 8191;

        int i3 = 13;
        int i4 = 1;
        while (true) {
            int j = i4 + 1;
            int k = info.charAt(i4);
            if (k >= 55296) {
                i2 |= (k & 8191) << i3;
                i3 += 13;
                i4 = j;
            } else {
                this.flags = i2 | (k << i3);
                return;
            }
        }
    }

    @Override
    public final int zza() {
        return (this.flags & 1) == 1 ? zzju.zza : zzju.zzb;
    }

    @Override
    public final boolean zzb() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final zzjj zzc() {
        return this.messageInfo;
    }
}

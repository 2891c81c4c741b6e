/*
 * Captures a Context and a message so that, when zzen delivers a string, all three are passed to
 * zzj.zzb.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzbaf;

public final class ContextStringCallback implements zzbaf {
    public final Context context;
    public final String message;

    public ContextStringCallback(Context context, String str) {
        this.context = context;
        this.message = str;
    }

    public final void zzen(String str) {
        // Called first, and its result is unused.
        zzr.zzkv();
        zzj.zzb(this.context, this.message, str);
    }
}

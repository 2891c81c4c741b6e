/*
 * A zzcbr callback that ignores every call; the shared INSTANCE can be reused because the class
 * holds no state.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcbr;

public final class NoOpCallback implements zzcbr {
    public static final zzcbr INSTANCE = new NoOpCallback();

    @Override
    public final void zza(boolean z, Context context) {
    }
}

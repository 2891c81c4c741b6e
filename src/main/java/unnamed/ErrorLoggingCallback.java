/*
 * Failure callback for zzebi: success results are ignored, and a failure throwable is passed with
 * the stored source string to zzr.zzkz().zzb.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzebi;

public final class ErrorLoggingCallback implements zzebi<Object> {
    public final String source;
    public ErrorLoggingCallback(String source) {
        this.source = source;
    }
    final public void onSuccess(Object result) {
    }
    public final void zzb(Throwable throwable) {
        zzr.zzkz().zzb(throwable, source);
    }
}

/*
 * Receives an SQLiteDatabase asynchronously and runs the stored zzdsr on it; both a failing apply
 * and a failure to obtain the database are reported as text through zzbao.zzex instead of being
 * thrown.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.zzbao;
import com.google.android.gms.internal.ads.zzdsr;
import com.google.android.gms.internal.ads.zzebi;

public final class DatabaseCallback implements zzebi {
    public final zzdsr function;

    public DatabaseCallback(zzdsr function) {
        this.function = function;
    }

    public final void onSuccess(Object obj) {
        try {
            // A ClassCastException from this cast is caught by the same handler.
            this.function.apply((SQLiteDatabase) obj);
        } catch (Exception e) {
            String str = "Error executing function on offline buffered ping database: ";
            String valueOf = String.valueOf(e.getMessage());
            // String.valueOf turns a null message into "null", so the bare prefix is logged only
            // when the message is empty.
            zzbao.zzex(valueOf.length() != 0 ? str.concat(valueOf) : new String(str));
        }
    }

    public final void zzb(Throwable th) {
        String str = "Failed to get offline buffered ping database: ";
        String valueOf = String.valueOf(th.getMessage());
        zzbao.zzex(valueOf.length() != 0 ? str.concat(valueOf) : new String(str));
    }
}

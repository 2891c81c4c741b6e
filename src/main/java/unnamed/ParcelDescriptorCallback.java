/*
 * Forwards the outcome of an asynchronous result to a remote callback. A success delivers the file
 * descriptor, and a failure delivers a value converted from the throwable. A RemoteException from
 * either call is logged rather than thrown.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzaq;
import com.google.android.gms.ads.internal.util.zzd;
import com.google.android.gms.internal.ads.zzaud;
import com.google.android.gms.internal.ads.zzebi;

public final class ParcelDescriptorCallback implements zzebi {
    public final zzaud callback;

    public ParcelDescriptorCallback(zzaud callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Object t) {
        // Any result that is not a ParcelFileDescriptor fails this cast with a ClassCastException.
        final ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor)t;
        try {
            this.callback.zzb(parcelFileDescriptor);
        }
        catch (RemoteException ex) {
            zzd.zza("Service can't call client", ex);
        }
    }

    @Override
    public final void zzb(final Throwable t) {
        try {
            this.callback.zza(zzaq.zzc(t));
        }
        catch (RemoteException ex) {
            zzd.zza("Service can't call client", ex);
        }
    }
}

/*
 * Wearable API call that sends a byte payload: doExecute reaches the client's zzep service and
 * passes a SendMessageCallback for this call along with the path, name and data; a failed call
 * yields a zzey with the failing status and the fixed value -1.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.zzep;
import com.google.android.gms.wearable.internal.zzey;
import com.google.android.gms.wearable.internal.zzhg;

public final class SendMessageTask extends WearableApiMethod {
    public final String path;
    public final String name;
    public final byte[] data;

    /**
     * str becomes path and str2 becomes name, in that order.
     */
    public SendMessageTask(GoogleApiClient googleApiClient, String str, String str2, byte[] bArr) {
        super(googleApiClient);
        this.path = str;
        this.name = str2;
        this.data = bArr;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new zzey(status, -1);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzep) ((zzhg) anyClient).getService()).zza(new SendMessageCallback(this), this.path, this.name, this.data);
    }
}

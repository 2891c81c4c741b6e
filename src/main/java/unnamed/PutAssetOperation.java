/*
 * Wearable API call that, in doExecute, hands itself and the stored asset to the client, which
 * must be a zzhg; on failure it wraps the status in a new zzci with a null second argument.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.internal.zzci;
import com.google.android.gms.wearable.internal.zzhg;

public final class PutAssetOperation extends WearableApiMethod {
	public final Asset asset;

	public PutAssetOperation(final GoogleApiClient googleApiClient, final Asset asset) {
		super(googleApiClient);
		this.asset = asset;
	}

	@Override
	public final Result createFailedResult(Status status) {
		return new zzci(status, null);
	}

	@Override
	public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
		((zzhg) anyClient).zza(this, this.asset);
	}
}

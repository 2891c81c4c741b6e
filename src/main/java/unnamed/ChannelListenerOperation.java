/*
 * Wearable API call that, in doExecute, hands itself, the listener and the channel token to the
 * client, then drops its listener reference; a failure also drops it and returns the status itself
 * as the result.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.internal.zzhg;

public final class ChannelListenerOperation extends WearableApiMethod {
	public ChannelApi.ChannelListener listener;
	public final String channelToken;

	public ChannelListenerOperation(final GoogleApiClient googleApiClient, final ChannelApi.ChannelListener listener, final String string) {
		super(googleApiClient);
		// A null listener is rejected here; the channel token is stored unchecked and may be null.
		this.listener = Preconditions.checkNotNull(listener);
		channelToken = string;
	}

	@Override
	public final Result createFailedResult(Status status) {
		this.listener = null;
		return status;
	}

	@Override
	public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
		((zzhg) anyClient).zza(this, this.listener, this.channelToken);
		this.listener = null;
	}
}

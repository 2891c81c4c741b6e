/*
 * Runs a remote call that casts the client to zzaw and the callback to TaskCompletionSource, then
 * calls zzc on the client's service. The call passes a TaskCompletionCallback that wraps that
 * source, plus the zzh value of the stored API's options, so completion flows back through the
 * source.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.zzl;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.auth_api.zzai;
import com.google.android.gms.internal.auth_api.zzao;
import com.google.android.gms.internal.auth_api.zzaw;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthCallAdapter implements RemoteCall {

    public final zzao api;

    public AuthCallAdapter(zzao api) {
        this.api = api;
    }

    @Override
    public final void accept(Object client, Object callback) throws RemoteException {
        GoogleApi googleApi = this.api;
        BaseGmsClient gmsClient = (zzaw) client;
        TaskCompletionSource source = (TaskCompletionSource) callback;
        TaskCompletionCallback taskCallback = new TaskCompletionCallback(source);
        ((zzai) gmsClient.getService()).zzc(taskCallback, ((zzl) googleApi.getApiOptions()).zzh());
    }
}

/*
 * Turns both callback forms into a zzg result and stores it on the CredentialRequestCall it was
 * built with. zzc wraps the status and the credential together, while zzd builds its result from
 * the status alone through zzg.zzc.
 */
package unnamed;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zzg;
import com.google.android.gms.internal.auth_api.zzh;

public final class CredentialResultCallback extends zzh {
    public final CredentialRequestCall resultHolder;

    public CredentialResultCallback(CredentialRequestCall requestCall) {
        this.resultHolder = requestCall;
    }

    @Override
    public final void zzc(Status status, Credential credential) {
        this.resultHolder.setResult(new zzg(status, credential));
    }

    @Override
    public final void zzd(Status status) {
        this.resultHolder.setResult(zzg.zzc(status));
    }
}

// Stand-in for play-services-auth (not served at the release the code calls): the internal
// credentials callback that passes a call's status to its pending result, under the name the
// app's copies give it. No credentials service ever answers.
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth_api.zzh;

public final class SignOutCallback extends zzh {
    public final BaseImplementation.ResultHolder<Status> resultHolder;

    public SignOutCallback(BaseImplementation.ResultHolder<Status> resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public void zzd(Status status) {
        resultHolder.setResult(status);
    }
}

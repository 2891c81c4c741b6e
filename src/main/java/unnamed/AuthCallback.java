package unnamed;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.internal.auth.zzaj;

/**
 * Answers an AuthRequest with the proxy response the service sent back. (auth-base's own class for
 * this is package-private.)
 */
public final class AuthCallback extends zzaj {
    public final AuthRequest request;

    public AuthCallback(AuthRequest request) {
        this.request = request;
    }

    @Override
    public void zza(ProxyResponse response) {
        request.setResult(new AuthFailedResult(response));
    }
}

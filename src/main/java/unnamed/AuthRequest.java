package unnamed;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * An AuthProxy call that performs one proxy request; AuthApiCall sends proxyRequest and the
 * answer comes back through an AuthCallback. (auth-base's own class for this is package-private.)
 */
public class AuthRequest extends AuthApiCall {
    public final ProxyRequest proxyRequest;

    public AuthRequest(GoogleApiClient googleApiClient, ProxyRequest proxyRequest) {
        super(googleApiClient);
        this.proxyRequest = proxyRequest;
    }
}

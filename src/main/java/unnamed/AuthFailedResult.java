package unnamed;

import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;

/**
 * The result of an AuthProxy call: the proxy response with a success status, or a failure status
 * with no response. (auth-base's own class for this is package-private.)
 */
public final class AuthFailedResult implements ProxyApi.ProxyResult {
    private final Status status;
    private final ProxyResponse response;

    public AuthFailedResult(Status status) {
        this.status = status;
        this.response = null;
    }

    public AuthFailedResult(ProxyResponse response) {
        this.status = Status.RESULT_SUCCESS;
        this.response = response;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public ProxyResponse getResponse() {
        return response;
    }
}

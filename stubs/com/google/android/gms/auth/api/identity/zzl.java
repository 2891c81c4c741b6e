// Stand-in for play-services-auth (not served at the release the code calls): internal
// class com.google.android.gms.auth.api.identity.zzl, the options of the Identity sign-in API,
// with only what the app's copies call.
package com.google.android.gms.auth.api.identity;

import com.google.android.gms.common.api.Api;

public final class zzl implements Api.ApiOptions.Optional {
    private final String sessionId;

    public zzl(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The sign-in session id. */
    public String zzh() {
        return sessionId;
    }
}

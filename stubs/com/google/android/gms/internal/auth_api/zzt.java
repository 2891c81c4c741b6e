// Stand-in for play-services-auth (not served at the release the code calls): internal
// class com.google.android.gms.internal.auth_api.zzt, a save-credential request.
package com.google.android.gms.internal.auth_api;

import com.google.android.gms.auth.api.credentials.Credential;

public final class zzt {
    public final Credential credential;

    public zzt(Credential credential) {
        this.credential = credential;
    }
}

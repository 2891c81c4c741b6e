// Stand-in for play-services-auth (not served at the release the code calls): internal
// interface com.google.android.gms.internal.auth_api.zzx, the credentials service's binder
// interface, with only the calls the app's copies make. No credentials service exists, so nothing
// implements it.
package com.google.android.gms.internal.auth_api;

import android.os.IInterface;

public interface zzx extends IInterface {
    /** Saves a credential. */
    void zzc(zzh callbacks, zzt request);

    /** Turns automatic sign-in off. */
    void zzc(zzh callbacks);
}

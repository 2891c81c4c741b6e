// Stand-in for play-services-auth (not served at the release the code calls): internal
// interface com.google.android.gms.internal.auth_api.zzai, the Identity sign-in service's binder
// interface, with only the call the app's copies make. No such service exists.
package com.google.android.gms.internal.auth_api;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.IStatusCallback;

public interface zzai extends IInterface {
    /** Signs the session out; the status goes to callback. */
    void zzc(IStatusCallback callback, String sessionId) throws RemoteException;
}

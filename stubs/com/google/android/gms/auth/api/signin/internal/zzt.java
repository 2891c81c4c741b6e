// Stand-in for play-services-auth (not served at the release the code calls): internal
// interface com.google.android.gms.auth.api.signin.internal.zzt, the sign-in service's binder
// interface, with only the call the app's copies make. No sign-in service exists, so nothing
// implements it.
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface zzt extends IInterface {
    /** Signs in silently with options; the answer goes to callbacks, the caller's binder stub. */
    void zzc(Object callbacks, GoogleSignInOptions options) throws RemoteException;
}

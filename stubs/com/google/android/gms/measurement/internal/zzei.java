// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal interface com.google.android.gms.measurement.internal.zzei, the measurement service's
// binder interface, with only the calls the app's copies make. No service is ever connected.
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import java.util.List;

public interface zzei {
    /** The conditional user properties of the app described by metadata. */
    List<?> zza(String origin, String propertyName, zzn metadata) throws RemoteException;

    /** The conditional user properties of appId. */
    List<?> zza(String appId, String origin, String propertyName) throws RemoteException;
}

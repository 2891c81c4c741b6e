// Stand-in for play-services-wearable (not served at the release the code calls): internal
// interface com.google.android.gms.wearable.internal.zzep, the Wear service's binder interface,
// with only the calls the app's copies make. No Wear service exists, so nothing implements it.
package com.google.android.gms.wearable.internal;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

public interface zzep extends IInterface {
    /** Lists the connected nodes. */
    void zzc(zza callbacks) throws RemoteException;

    /** Removes a local capability. */
    void zzb(zza callbacks, String capability) throws RemoteException;

    /** Adds a local capability. */
    void zza(zza callbacks, String capability) throws RemoteException;

    /** Closes a channel. */
    void zzc(zza callbacks, String token) throws RemoteException;

    /** Deletes the data items under a uri. */
    void zzb(zza callbacks, Uri uri, int filterType) throws RemoteException;

    /** Reads the data items under a uri. */
    void zza(zza callbacks, Uri uri, int filterType) throws RemoteException;

    /** Gets a capability. */
    void zza(zza callbacks, String capability, int nodeFilter) throws RemoteException;

    /** Opens a channel to a node. */
    void zza(zza callbacks, String nodeId, String path) throws RemoteException;

    /** Sends a message to a node. */
    void zza(zza callbacks, String nodeId, String path, byte[] data) throws RemoteException;
}

// Stand-in for the Play Billing library 3.x internal interface
// com.google.android.gms.internal.play_billing.zzd (the store's IInAppBillingService).
// Only the calls the app makes are declared. Nothing here reaches a store: see zzc.zzo.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The billing service as seen by the client. Every answer is a Bundle carrying "RESPONSE_CODE"
 * (an int, 0 = OK) and "DEBUG_MESSAGE".
 */
public interface zzd extends IInterface {
    /** Interface descriptor of the store's billing service. */
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /** Whether the store supports apiVersion for the type: 0 (OK) if so, else a response code. */
    int zza(int apiVersion, String packageName, String type) throws RemoteException;

    /** Asks for the details of the SKUs listed under "ITEM_ID_LIST" in skusBundle. */
    Bundle zzb(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException;

    /** Asks for a buy intent for one SKU of the given type. */
    Bundle zzc(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    /** Lists the owned purchases of the type, one page per continuation token. */
    Bundle zzd(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    /** Asks for a buy intent that replaces the old SKUs with a new one (subscriptions). */
    Bundle zzf(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type,
            String developerPayload) throws RemoteException;

    /** Acknowledges the purchase with the given token. */
    Bundle zzn(int apiVersion, String packageName, String purchaseToken, Bundle extraParams)
            throws RemoteException;
}

// Stand-in for the Play Billing library 3.x internal class
// com.google.android.gms.internal.play_billing.zzc (the binder stub of the billing service).
// Never reaches a store; answers unpaid: every call gets BILLING_UNAVAILABLE.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

/**
 * Turns the binder of a bound billing service into a {@link zzd}.
 */
public final class zzc {
    /** Response code "billing unavailable". */
    public static final int BILLING_UNAVAILABLE = 3;

    private zzc() {
    }

    /**
     * Null for a null binder. A binder whose local interface is a {@link zzd} (a service object a
     * test attached itself, e.g. with Binder.attachInterface) is returned as it is. Any other
     * binder is never called: the result answers every request with BILLING_UNAVAILABLE.
     */
    public static zzd zzo(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(zzd.DESCRIPTOR);
        if (local instanceof zzd) {
            return (zzd) local;
        }
        return new UnavailableService(binder);
    }

    /** Billing service that has no store behind it. */
    private static final class UnavailableService implements zzd {
        private final IBinder binder;

        UnavailableService(IBinder binder) {
            this.binder = binder;
        }

        private static Bundle unavailable() {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
            bundle.putString("DEBUG_MESSAGE", "Billing is unavailable: no store is reachable.");
            return bundle;
        }

        @Override
        public int zza(int apiVersion, String packageName, String type) {
            return BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle zzb(int apiVersion, String packageName, String type, Bundle skusBundle) {
            return unavailable();
        }

        @Override
        public Bundle zzc(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            return unavailable();
        }

        @Override
        public Bundle zzd(int apiVersion, String packageName, String type,
                String continuationToken) {
            return unavailable();
        }

        @Override
        public Bundle zzf(int apiVersion, String packageName, List<String> oldSkus, String newSku,
                String type, String developerPayload) {
            return unavailable();
        }

        @Override
        public Bundle zzn(int apiVersion, String packageName, String purchaseToken,
                Bundle extraParams) {
            return unavailable();
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }
}

/*
 * Fetches conditional properties through the zzei returned by zzir.zzd(owner) and publishes them
 * in a shared AtomicReference. The whole run holds the reference's monitor, so a thread waiting on
 * that reference is woken by the notify in the finally block in every outcome: success, no
 * connection, or a RemoteException. Both failure paths log the app id, origin and a detail, then
 * store an empty list.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzei;
import com.google.android.gms.measurement.internal.zzeq;
import com.google.android.gms.measurement.internal.zzir;
import com.google.android.gms.measurement.internal.zzn;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesTask implements Runnable {
    public final zzir owner;
    public final AtomicReference result;
    public final String appId;
    public final String origin;
    public final String propertyName;
    public final zzn appMetadata;

    public ConditionalPropertiesTask(zzir owner, AtomicReference result, String appId, String origin, String propertyName, zzn appMetadata) {
        this.owner = owner;
        this.result = result;
        this.appId = appId;
        this.origin = origin;
        this.propertyName = propertyName;
        this.appMetadata = appMetadata;
    }

    @Override
    public final void run() {
        // Holding this monitor is required for result.notify(); without it notify throws
        // IllegalMonitorStateException.
        synchronized (result) {
            try {
                zzei service = zzir.zzd(owner);
                if (service == null) {
                    owner.zzq().zze().zza("(legacy) Failed to get conditional properties; not connected to service", zzeq.zza(appId), origin, propertyName);
                    result.set(Collections.emptyList());
                    return;
                }
                // An empty or null appId picks the overload that takes appMetadata. Otherwise
                // appId is passed with origin and propertyName.
                if (TextUtils.isEmpty(appId)) {
                    result.set(service.zza(origin, propertyName, appMetadata));
                } else {
                    result.set(service.zza(appId, origin, propertyName));
                }
                // Reached only after a successful remote call, so zzir.zze is not called on either
                // failure path.
                zzir.zze(owner);
            } catch (RemoteException e) {
                owner.zzq().zze().zza("(legacy) Failed to get conditional properties; remote exception", zzeq.zza(appId), origin, e);
                result.set(Collections.emptyList());
            } finally {
                // Also runs after the early return for a missing service, so a waiter is woken on
                // that path too.
                result.notify();
            }
        }
    }
}

/*
 * Probes the bound billing service for in-app support, then records the client's connection state
 * and whether acknowledgements are supported. The service's answer is mapped to a result and
 * passed to the connection's callback.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zza;

import java.util.concurrent.Callable;

/**
 * Runs once the billing service is bound: asks which in-app API level it supports, from 9 down
 * to 3, and reports the connection set up (OK) or not (the service's answer) to the connection's
 * listener.
 */
public final class ServiceSetupCallable implements Callable<Void> {
    public final BillingServiceConnection connection;

    public ServiceSetupCallable(BillingServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public Void call() {
        final BillingClientImpl client = connection.client;
        int response = 3;
        int apiLevel = 0;
        try {
            final String packageName = client.context.getPackageName();
            // Tries the levels newest first and stops at the first that answers 0. For example, if
            // 9 and 8 fail and 7 answers 0, apiLevel becomes 7.
            for (int apiVersion = 9; apiVersion >= 3; apiVersion--) {
                response = client.service.zza(apiVersion, packageName, "inapp");
                if (response == 0) {
                    apiLevel = apiVersion;
                    break;
                }
            }
        } catch (Exception e) {
            zza.zzb(BillingClientImpl.TAG, "Exception while checking if billing is supported; try to reconnect");
            // -1 marks the failed call, so it maps to SERVICE_DISCONNECTED below.
            response = -1;
        }
        // Only a level of 9 turns acknowledgements on; in the example above, 7 leaves them off.
        client.acknowledgeSupported = apiLevel >= 9;
        final IndexedLabel result;
        if (response == 0) {
            client.clientState = 2;
            result = ResponseCode.OK;
        } else {
            // On failure the state goes back to 0 and the service reference is dropped; success
            // keeps state 2.
            client.clientState = 0;
            client.service = null;
            result = response == -1 ? ResponseCode.SERVICE_DISCONNECTED
                    : response == 3 ? ResponseCode.BILLING_UNAVAILABLE
                    : ResponseCode.of(response, "Billing setup failed.");
        }
        BillingServiceConnection.executeCallback(connection, result);
        return null;
    }
}

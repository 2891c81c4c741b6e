/*
 * Listens for connectivity change broadcasts and, when an auto-export destination is configured,
 * asks the export queue to start exporting once a usable network is present. Both the queue and
 * the preferences come from the application's service locator.
 */
package com.brinevan.easyvoicerecorder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import unnamed.AppComponent2;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.CacheSource;
import unnamed.ExportQueue;
import unnamed.Logger2;

public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            final ExportQueue exportQueue = ((AppComponent2) context.getApplicationContext()).serviceLocator.exportQueue;
            final AppPreferences preferences = ((AppComponent2) context.getApplicationContext()).serviceLocator.preferences;

            // With no destination configured nothing is triggered, whatever the network state.
            if (preferences.getFirstAutoExportDestination() != null) {
                // The first branch needs the wifi-only preference and a wifi connection; every
                // other case reaches the general network check below, which triggers the same
                // export.
                if (preferences.shouldUploadOnlyOverWifi() &&
                        AppUtils.isWifiConnected((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))) {
                    // We have wifi connectivity so try to start the background service.
                    Logger2.logInfo("We have wifi connectivity, so starting auto export service from connectivity receiver.");
                    ((CacheSource) exportQueue).triggerExport();
                } else if (AppUtils.isNetworkConnected((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))) {
                    // We have connectivity so try to start the background service.
                    Logger2.logInfo("We have connectivity, so starting auto export service from connectivity receiver.");
                    ((CacheSource) exportQueue).triggerExport();
                }
            }
        }
    }
}

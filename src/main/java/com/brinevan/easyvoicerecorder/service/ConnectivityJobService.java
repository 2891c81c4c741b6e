/*
 * Registers a ConnectivityReceiver for the platform CONNECTIVITY_CHANGE broadcast when a scheduled
 * job starts, and unregisters it when the job is stopped or the service is destroyed. The
 * registered flag is shared by all three callbacks, so each registration is matched by exactly one
 * unregistration.
 */
package com.brinevan.easyvoicerecorder.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.IntentFilter;

import com.brinevan.easyvoicerecorder.receiver.ConnectivityReceiver;

import unnamed.Logger2;

// Keeps a connectivity receiver registered for as long as the job runs.
public class ConnectivityJobService extends JobService {

    public final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * Guards unregisterReceiver, which throws IllegalArgumentException for a receiver that is not
     * registered, so an onStopJob followed by onDestroy unregisters only once.
     */
    public boolean registered;

    @Override
    public void onDestroy() {
        if (registered) {
            Logger2.logInfo("Unregistering connectivity receiver");
            unregisterReceiver(connectivityReceiver);
            registered = false;
        }
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        if (!registered) {
            Logger2.logInfo("Registering connectivity receiver");
            registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            registered = true;
        }

        // Returning true tells JobScheduler the work is still running, so the receiver stays
        // registered until the system calls onStopJob.
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters jobParameters) {
        if (registered) {
            Logger2.logInfo("Unregistering connectivity receiver");
            unregisterReceiver(connectivityReceiver);
            registered = false;
        }

        // Returning true asks JobScheduler to reschedule the job, so the receiver is registered
        // again when the job restarts.
        return true;
    }
}

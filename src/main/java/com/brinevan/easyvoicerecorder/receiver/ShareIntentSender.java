/*
 * Receives the callback sent after the user picks a target in a share chooser. When the chosen
 * component belongs to another package, it logs an analytics event labeled with that component and
 * runs a ShareSenderTask with the database and component on a background thread pool.
 */
package com.brinevan.easyvoicerecorder.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.AnalyticsLogger;
import unnamed.AppComponent2;
import unnamed.FileDatabase;
import unnamed.ShareSenderTask;
import unnamed.ThreadPools;

public class ShareIntentSender extends BroadcastReceiver {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        ComponentName comp = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        // A missing action or chosen component, or a choice inside this app, is ignored.
        if (action != null && comp != null) {
            if (!comp.getPackageName().equals(context.getPackageName())) {
                AnalyticsLogger logger = ((AppComponent2) context.getApplicationContext()).serviceLocator.analytics;
                FileDatabase database = ((AppComponent2) context.getApplicationContext()).serviceLocator.database;
                logger.logLabeledEvent(action, comp.getPackageName() + "/" + comp.getClassName());

                ExecutorService e = ThreadPools.newUnboundedPool();
                // The task runs off the main thread, so onReceive returns without waiting for it.
                Runnable task = new ShareSenderTask(database, comp);
                ((ThreadPoolExecutor) e).execute(task);
            }
        }
    }
}

/*
 * Relays a service Intent through an activity so that a caller only has to start an activity; the
 * activity unwraps the Intent, starts the service and finishes.
 */
package com.brinevan.easyvoicerecorder.ui.activity.shortcut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.Logger;

public class WidgetHelperActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * The service Intent travels as a Parcelable extra. NEW_TASK is set because the given Context
     * need not be an Activity.
     */
    public static void launchServiceIntent(final Context context, final Intent serviceIntent) {
        final Intent intent = new Intent(context, WidgetHelperActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("INTENT_ACTION_START_SERVICE");
        intent.putExtra("INTENT_EXTRA_SERVICE_INTENT", serviceIntent);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Only the action set by launchServiceIntent is handled. Any other launch just
            // finishes. If the extra is missing, the startService failure is caught and logged.
            if (getIntent() != null && getIntent().getAction() != null && getIntent().getAction().equals("INTENT_ACTION_START_SERVICE")) {
                final Intent serviceIntent = getIntent().getParcelableExtra("INTENT_EXTRA_SERVICE_INTENT");

                Logger.logDebug("WidgetHelperActivity launched with extras " + getIntent().getExtras() + ", service intent: " + serviceIntent);

                startService(serviceIntent);
            }
        } catch (final Exception e) {
            Logger.logException(e);
        }

        // finish() runs on every path, so the activity never shows as a screen of its own.
        finish();
    }
}

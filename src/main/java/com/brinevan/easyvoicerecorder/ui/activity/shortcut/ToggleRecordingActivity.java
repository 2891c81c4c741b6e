/*
 * Sends the RecorderService toggle action no matter what the launch Intent holds, then closes at
 * once.
 */
package com.brinevan.easyvoicerecorder.ui.activity.shortcut;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brinevan.easyvoicerecorder.service.RecorderService;

import unnamed.Logger;

public class ToggleRecordingActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.logDebug("Toggling recording: ToggleRecordingActivity launched: launch intent: " + getIntent());

        final Intent serviceIntent = new Intent(this, RecorderService.class);
        serviceIntent.setAction(RecorderService.getToggleRecordAction(this));

        // A failing startService is only logged, and finish() still runs.
        try {
            startService(serviceIntent);
        } catch (final Exception e) {
            Logger.logException(e);
        }

        finish();
    }
}

/*
 * Acts as a trampoline without a screen: it maps one of three action strings in its launch Intent
 * to the matching RecorderService action, starts the service, and closes at once.
 */
package com.brinevan.easyvoicerecorder.ui.activity.shortcut;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brinevan.easyvoicerecorder.service.RecorderService;

import unnamed.Logger;

/**
 * For actions like, "Start Recording."
 */
public class RecordingActionActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A missing Intent or action skips the switch, and the activity still finishes.
            if (getIntent() != null && getIntent().getAction() != null) {
                Logger.logDebug("RecordingActionActivity launched with action " + getIntent().getAction());
                Intent serviceIntent;
                
                // The three strings must equal the ones ShortcutChooserActivity puts into its
                // shortcut Intents. Any other action starts nothing.
                switch (getIntent().getAction()) {
                    case "INTENT_ACTION_START_RECORDING":
                        serviceIntent = new Intent(this, RecorderService.class);
                        serviceIntent.setAction(RecorderService.getStartRecordAction(this));
                        startService(serviceIntent);
                        break;
                    case "INTENT_ACTION_PAUSE_RECORDING":
                        serviceIntent = new Intent(this, RecorderService.class);
                        serviceIntent.setAction(RecorderService.getPauseRecordAction(this));
                        startService(serviceIntent);
                        break;
                    case "INTENT_ACTION_STOP_RECORDING":
                        serviceIntent = new Intent(this, RecorderService.class);
                        serviceIntent.setAction(RecorderService.getStopRecordAction(this));
                        startService(serviceIntent);
                }
            }
        } catch (final Exception e) {
            Logger.logException(e);
        }

        // finish() runs on every path, including after a logged exception, so the activity never
        // stays open.
        finish();
    }
}

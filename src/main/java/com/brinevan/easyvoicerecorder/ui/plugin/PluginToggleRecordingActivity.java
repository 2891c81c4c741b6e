/*
 * A screen with no UI that starts the recorder service with the toggle-record action and then
 * finishes at once. Any exception thrown while starting the service is logged instead of crashing
 * the launch. finish runs in both cases.
 */
package com.brinevan.easyvoicerecorder.ui.plugin;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brinevan.easyvoicerecorder.service.RecorderService;

import unnamed.Logger;

public class PluginToggleRecordingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.logDebug("Toggling recording: PluginToggleRecordingActivity launched: launch intent: " + getIntent());

        final Intent startIntent = new Intent(this, RecorderService.class);
        startIntent.setAction(RecorderService.getToggleRecordAction(this));

        try {
            // startService can throw, for example when the platform refuses a background service
            // start; catching here still lets the activity finish.
            startService(startIntent);
        } catch (Exception e) {
            Logger.logException(e);
        }

        finish();
    }
}

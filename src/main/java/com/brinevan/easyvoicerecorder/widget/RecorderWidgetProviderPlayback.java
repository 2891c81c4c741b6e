/*
 * Playback widget provider that turns widget button intents into app broadcasts or PlaybackService
 * commands before the base class handles the standard widget broadcasts. Loop, rewind,
 * fast-forward and resume become broadcasts through RecorderHelpers. A tapped item carrying a URI
 * starts playback of it, and the stop action asks the service to stop and close the widget's modal
 * player. System updates draw the widgets in the stopped state.
 */
package com.brinevan.easyvoicerecorder.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.brinevan.easyvoicerecorder.service.PlaybackService;
import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.brinevan.easyvoicerecorder.ui.activity.shortcut.WidgetHelperActivity;

import unnamed.AppUtils;
import unnamed.PlaybackWidgetUpdate;
import unnamed.RecorderHelpers;
import unnamed.RecorderState;

public class RecorderWidgetProviderPlayback extends AppWidgetProvider {

    public RecorderWidgetProviderPlayback() {
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent != null && intent.getAction() != null) {
            // Unknown actions pass through untouched to the base class below.
            switch (intent.getAction()) {
                case "com.brinevan.easyvoicerecorder.widget.MODAL_PLAYER_TOGGLE_LOOP_ACTION":
                    RecorderHelpers.broadcastAction(context, "BROADCAST_WIDGET_MODAL_PLAYER_REQUESTS_TOGGLE_LOOP");
                    break;
                case "com.brinevan.easyvoicerecorder.widget.MODAL_PLAYER_RW_ACTION":
                    RecorderHelpers.broadcastAction(context, "BROADCAST_WIDGET_MODAL_PLAYER_REQUESTS_REWIND");
                    break;
                case "com.brinevan.easyvoicerecorder.widget.MODAL_PLAYER_FF_ACTION":
                    RecorderHelpers.broadcastAction(context, "BROADCAST_WIDGET_MODAL_PLAYER_REQUESTS_FASTFORWARD");
                    break;
                case "com.brinevan.easyvoicerecorder.widget.ITEM_TAPPED_ACTION":
                    final var uri = (Uri) intent.getParcelableExtra("EXTRA_URI");
                    if (uri != null) {
                        final var startPlayback = new Intent(context, PlaybackService.class);
                        startPlayback.setAction(AppUtils.getActionPrefix(context) + "START_PLAYBACK_ACTION");
                        startPlayback.putExtra("EXTRA_URI", uri);

                        // From Android 8.0 (API 26) background apps face limits on starting
                        // services, so on those versions the intent goes through
                        // WidgetHelperActivity; older versions start the service directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            WidgetHelperActivity.launchServiceIntent(context, startPlayback);
                        } else {
                            context.startService(startPlayback);
                        }
                    } else {
                        // Without a URI, the tap opens the main activity on its playback page.
                        final var activityIntent = new Intent(context, EasyVoiceRecorderActivity.class);
                        // NEW_TASK is required when starting an activity from a non-activity
                        // context such as a receiver, and CLEAR_TASK discards any existing task so
                        // the activity starts fresh.
                        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activityIntent.setAction(EasyVoiceRecorderActivity.getPlaybackPageAction(context));
                        context.startActivity(activityIntent);
                    }
                    break;
                case "com.brinevan.easyvoicerecorder.widget.MODAL_PLAYER_STOP_PLAYBACK_AND_CLOSE_ACTION":
                    final var stopService = new Intent(context, PlaybackService.class);
                    stopService.setAction(AppUtils.getActionPrefix(context) + "STOP_PLAYBACK_AND_CLOSE_WIDGET_MODAL_PLAYER_ACTION");
                    // Uses the same version split as for starting playback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        WidgetHelperActivity.launchServiceIntent(context, stopService);
                    } else {
                        context.startService(stopService);
                    }
                    break;
                case "com.brinevan.easyvoicerecorder.widget.MODAL_PLAYER_RESUME_PLAYBACK_ACTION":
                    RecorderHelpers.broadcastAction(context, "BROADCAST_WIDGET_MODAL_PLAYER_REQUESTS_RESUME");
                    break;
                default:
                    break;
            }
        }
        // Runs after the custom actions so the standard widget broadcasts still reach onUpdate.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(final Context context,
                         final AppWidgetManager appWidgetManager,
                         final int[] appWidgetIds) {
        final var fallbackToOriginalState = RecorderState.STOPPED;
        // One PlaybackWidgetUpdate, built with the stopped state and zero time, is applied to the
        // given ids through forEachAppWidgetId, and then requestWidgetUpdate runs.
        AppUtils.forEachAppWidgetId(appWidgetIds,
                new PlaybackWidgetUpdate(context, appWidgetManager, fallbackToOriginalState, false, 0L));
        AppUtils.requestWidgetUpdate(context);
    }
}

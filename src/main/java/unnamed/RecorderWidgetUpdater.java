/*
 * Builds the RemoteViews for one recorder widget from a snapshot of recorder state, elapsed time
 * and layout flags taken at construction, then pushes them through AppWidgetManager. update can
 * run once per widget id and reuses the same snapshot each time. The record/pause button is set up
 * first, AppUtils helpers then fill in the labels, remaining controls and launcher button, and a
 * single updateAppWidget call delivers the result.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderMultiple;
import com.jimurecord.phoenix.R;

public final class RecorderWidgetUpdater implements WidgetUpdateAction {
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    public final RecorderState recordingState;
    public final boolean canToggle;
    public final long elapsedTime;
    public final boolean compact;

    public RecorderWidgetUpdater(Context context, AppWidgetManager appWidgetManager, RecorderState recordingState,
                                 boolean canToggle, long elapsedTime, boolean compact) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.recordingState = recordingState;
        this.canToggle = canToggle;
        this.elapsedTime = elapsedTime;
        this.compact = compact;
    }

    @Override
    public final void update(int appWidgetId) {
        final Context context = this.context;
        final int id = appWidgetId;
        final AppWidgetManager appWidgetManager = this.appWidgetManager;
        final RecorderState recordingState = this.recordingState;
        final boolean canToggle = this.canToggle;
        final long elapsedTime = this.elapsedTime;
        final boolean compact = this.compact;

        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_simple_4x1);

        AppUtils.setWidgetLabels(views, context, compact);
        views.setContentDescription(R.id.button_launch_recorder, context.getString(R.string.openApp));

        final int accentColor = context.getColor(R.color.dark_theme_material_color_primary);

        // When stopped, the button stays enabled so recording can always start. In any other state
        // it is enabled only if canToggle is true.
        views.setBoolean(R.id.button_record_pause, "setEnabled", recordingState == RecorderState.STOPPED || canToggle);
        // Stopped and paused share the record look: a red circle with the pause icon hidden, and a
        // click intent from createRecorderPendingIntent.
        if (recordingState == RecorderState.STOPPED || recordingState == RecorderState.PAUSED) {
            views.setOnClickPendingIntent(R.id.button_record_pause,
                    AppUtils.createRecorderPendingIntent(context));
            views.setContentDescription(R.id.button_record_pause, context.getString(R.string.record));
            views.setViewVisibility(R.id.record_pause_icon, View.GONE);
            views.setImageViewResource(R.id.record_pause_circle, R.drawable
                    .widget_solid_red_circle_38dp);
        } else {
            // Any other state shows the pause icon over the circle, with the click intent taken
            // from getRecorderPendingIntent.
            views.setOnClickPendingIntent(R.id.button_record_pause,
                    AppUtils.getRecorderPendingIntent(context));
            views.setContentDescription(R.id.button_record_pause, context.getString(R.string.pauseRecording));
            views.setViewVisibility(R.id.record_pause_icon, View.VISIBLE);

            // In this branch the state is not STOPPED, so a false canToggle means the button was
            // disabled above. The circle and icon then turn gray to match.
            if (canToggle) {
                views.setImageViewResource(R.id.record_pause_circle, R.drawable.widget_solid_red_circle_38dp);
                views.setInt(R.id.record_pause_icon, "setColorFilter", Color.WHITE);
            } else {
                final int color = context.getColor(R.color.lighter_than_middle_gray);
                views.setImageViewResource(R.id.record_pause_circle, R.drawable
                        .widget_solid_darker_disabled_circle_38dp);
                views.setInt(R.id.record_pause_icon, "setColorFilter", color);
            }
        }

        AppUtils.updateRecorderControls(views, context, recordingState, elapsedTime,
                accentColor, RecorderWidgetProviderMultiple.class, id);

        // This runs after updateRecorderControls, so the elapsed time view ends up visible
        // whatever that helper set.
        views.setViewVisibility(R.id.elapsed_recording_time, View.VISIBLE);

        AppUtils.setLauncherButton(views, context, R.id.button_launch_recorder, recordingState);

        // Replaces this widget's entire content with the views built above.
        appWidgetManager.updateAppWidget(id, views);
    }
}

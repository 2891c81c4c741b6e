package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.brinevan.easyvoicerecorder.service.RemoteWidgetFileListService;
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderPlayback;
import com.jimurecord.phoenix.R;

/**
 * Draws one playback widget: the recordings list served by RemoteWidgetFileListService, whose
 * taps come back to RecorderWidgetProviderPlayback as ITEM_TAPPED_ACTION, and the recorder's
 * elapsed time while a recording is in progress. The modal player is left to the list factory,
 * which updates it partially.
 */
public final class PlaybackWidgetUpdate implements WidgetUpdateAction {
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    public final RecorderState recorderState;
    public final boolean canPause;
    public final long elapsedTime;

    public PlaybackWidgetUpdate(Context context, AppWidgetManager appWidgetManager, RecorderState recorderState,
                                boolean canPause, long elapsedTime) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.recorderState = recorderState;
        this.canPause = canPause;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public void update(int appWidgetId) {
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_playback_3x3);

        // The widget id goes into the data as well, so each widget gets its own list factory.
        final Intent adapterIntent = new Intent(context, RemoteWidgetFileListService.class);
        adapterIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        adapterIntent.setData(Uri.parse(adapterIntent.toUri(Intent.URI_INTENT_SCHEME)));
        views.setRemoteAdapter(R.id.player_list, adapterIntent);
        views.setEmptyView(R.id.player_list, R.id.empty_view_text);

        // Each row fills in EXTRA_URI (null for the "view more recordings" row).
        final Intent tapIntent = new Intent(context, RecorderWidgetProviderPlayback.class);
        tapIntent.setAction("com.brinevan.easyvoicerecorder.widget.ITEM_TAPPED_ACTION");
        views.setPendingIntentTemplate(R.id.player_list,
                PendingIntent.getBroadcast(context, appWidgetId, tapIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        if (recorderState == RecorderState.STOPPED) {
            views.setViewVisibility(R.id.elapsed_recording_time, View.GONE);
            views.setViewVisibility(R.id.skipping_indicator, View.GONE);
        } else {
            AppUtils.INSTANCE.setElapsedTime(views, elapsedTime);
            views.setViewVisibility(R.id.elapsed_recording_time, View.VISIBLE);
        }

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}

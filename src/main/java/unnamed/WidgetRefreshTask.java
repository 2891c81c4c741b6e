/*
 * Tells the launcher that the list view of every placed playback widget has new data, so the
 * widgets' list service rebuilds it. A shared atomic flag keeps overlapping runs from posting
 * twice. The notify call itself runs later on the given handler's thread. currentUri and
 * folderPath appear only in the debug message.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderPlayback;
import com.jimurecord.phoenix.R;

/**
 * Refreshes the playback widgets' list of recordings after the recorder changed state. The list
 * itself is rebuilt by the widgets' list service when told its data changed; that is done on the
 * main thread. RecorderService.WidgetRefresher.running is held while this runs.
 */
public final class WidgetRefreshTask implements Runnable {
    public final Uri currentUri;
    public final Context context;
    public final RecordingPrefs storage;
    public final AppPreferences preferences;
    public final String folderPath;
    public final Handler handler;

    public WidgetRefreshTask(Uri currentUri, Context context, RecordingPrefs storage, AppPreferences preferences,
                             String folderPath, Handler handler) {
        this.currentUri = currentUri;
        this.context = context;
        this.storage = storage;
        this.preferences = preferences;
        this.folderPath = folderPath;
        this.handler = handler;
    }

    @Override
    public void run() {
        // compareAndSet claims the shared flag in one atomic step; when another run already holds
        // it, this run returns without posting, so overlapping refreshes collapse into one.
        if (!RecorderService.WidgetRefresher.running.compareAndSet(false, true)) {
            return;
        }
        try {
            Logger2.logDebug("Refreshing the playback widgets for " + folderPath
                    + (currentUri != null ? " while recording " + currentUri : ""));
            // Only the posting happens here; the manager calls run later on the handler's thread,
            // after the flag below has already been cleared.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        final AppWidgetManager manager = AppWidgetManager.getInstance(context);
                        final int[] ids = manager.getAppWidgetIds(new ComponentName(context, RecorderWidgetProviderPlayback.class));
                        // With no playback widget on the home screen the id array is empty, and
                        // the notify is skipped.
                        if (ids != null && ids.length > 0) {
                            manager.notifyAppWidgetViewDataChanged(ids, R.id.player_list);
                        }
                    } catch (Exception e) {
                        // Logging here keeps a failing widget manager call from escaping into the
                        // handler's thread.
                        Logger2.logException(e);
                    }
                }
            });
        } finally {
            // Clearing in finally means a throw from logging or posting cannot leave the flag set,
            // which would make every later run return at once.
            RecorderService.WidgetRefresher.running.set(false);
        }
    }
}

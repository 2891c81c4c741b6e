/*
 * Keeps the playback widget's progress bar and time labels in step with the bound PlaybackService.
 * queryProgress asks the service to report through progressListener, which stores duration, start
 * time and speed; while playback runs it starts tickRunnable on the main thread, which recomputes
 * progress from the clock about once a second until it reaches the duration, and otherwise it does
 * a single refresh. Each refresh derives progressMs in updateProgress and pushes it to every
 * placed widget in updateWidget.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.brinevan.easyvoicerecorder.service.PlaybackService;
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderPlayback;
import com.jimurecord.phoenix.R;

public class PlaybackWidgetUpdater {
    public final Context context;
    public final ServiceHolder2<PlaybackService> serviceProvider;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final StringBuilder timeBuilder = new StringBuilder();
    public final PlaybackController.ProgressListener progressListener = new PlaybackController.ProgressListener() {
        @Override // unnamed.PlaybackController.ProgressListener
        public void onProgress(int progressDurationMs, long progressStartTime, float speed, boolean playing) {
            PlaybackWidgetUpdater.this.durationMs = progressDurationMs;
            PlaybackWidgetUpdater.this.startTimeNanos = progressStartTime;
            PlaybackWidgetUpdater.this.speed = speed;
            if (playing && progressDurationMs > 0) {
                // Removing first keeps a single tick chain running when progress reports arrive
                // repeatedly.
                PlaybackWidgetUpdater.this.handler.removeCallbacks(PlaybackWidgetUpdater.this.tickRunnable);
                PlaybackWidgetUpdater.this.handler.post(PlaybackWidgetUpdater.this.tickRunnable);
            } else {
                PlaybackWidgetUpdater.this.updateProgress();
            }
        }
    };
    public final Runnable tickRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            long now = SystemClock.uptimeMillis();
            PlaybackWidgetUpdater.this.updateProgress();
            if (PlaybackWidgetUpdater.this.progressMs < PlaybackWidgetUpdater.this.durationMs) {
                // Scheduling from the time taken before the update keeps ticks a second apart
                // however long the widget update takes.
                PlaybackWidgetUpdater.this.handler.postAtTime(this, 1000 + now);
            }
        }
    };
    public float speed = 1.0f;
    public long startTimeNanos;
    public int durationMs;
    public int progressMs;

    public PlaybackWidgetUpdater(Context context, ServiceHolder2<PlaybackService> serviceProvider) {
        this.context = context;
        this.serviceProvider = serviceProvider;
    }

    public void updateWidget() {
        // Maps progress onto the bar's 0..10000 scale, e.g. 45000 of 180000 ms gives 2500; with
        // both at zero, 0f/0 is NaN, which casts to 0.
        int sliderIntPos = (int) ((float) this.progressMs / this.durationMs * 10000.0f);
        // Times are shown in whole seconds, so 125900 ms becomes 125 seconds.
        String elapsedDurationStr = DateUtils.formatElapsedTime(this.timeBuilder, this.progressMs / 1000);
        String durationStr = DateUtils.formatElapsedTime(this.timeBuilder, this.durationMs / 1000);
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.context);
            ComponentName widgetClassName = new ComponentName(this.context, RecorderWidgetProviderPlayback.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(widgetClassName);
            // With no widget placed, nothing is sent.
            if (appWidgetIds != null && appWidgetIds.length > 0) {
                RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.widget_playback_3x3);
                views.setProgressBar(R.id.playback_progress, 10000, sliderIntPos, false);
                views.setTextViewText(R.id.playback_timer, elapsedDurationStr);
                views.setTextViewText(R.id.playback_total_time, durationStr);
                appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Asks the bound playback service for its progress once; the answer arrives through
     * progressListener. Does nothing while the service is not connected.
     */
    public void queryProgress() {
        final PlaybackService service = this.serviceProvider.service;
        if (service != null) {
            service.postPlayerTask(this.progressListener);
        }
    }

    public final void updateProgress() {
        // Progress is the time from startTimeNanos to now passed through
        // AndroidUtils.scaledElapsed with speed, capped at durationMs so the bar never passes the
        // end and tickRunnable stops.
        this.progressMs = (int) Math.min(this.durationMs, AndroidUtils.scaledElapsed(this.startTimeNanos, System.nanoTime(), this.speed));
        updateWidget();
    }
}

/*
 * Refreshes three home-screen widget layouts with the elapsed recording seconds and a paused flag,
 * then reposts itself on the host's main handler. Each run reads the elapsed time, the
 * silence-skipping flag and the recorder state through the host's callback, provider and listener.
 * It reschedules itself on every run, whether or not widgets changed.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderLarge;
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderMultiple;
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderPlayback;
import com.jimurecord.phoenix.R;

/**
 * Regularly updates the recording widgets with the elapsed seconds and the paused state.
 */
public class WidgetUpdater implements Runnable {
    public final DelayedTaskRunner host;

    public WidgetUpdater(DelayedTaskRunner host) {
        this.host = host;
    }

    @Override
    public void run() {
        final long uptimeMillis = SystemClock.uptimeMillis();
        // Dividing by 1,000,000 yields milliseconds.
        final long durationMillis = ((RefreshCallback) host.callback).service.getElapsedTime() / 1000000;
        final boolean paused = ((RefreshProvider) host.provider).isSkippingSilence();
        final RecorderState recorderState = ((RefreshListener) host.listener).service.getRecorderState();

        // Retry shortly while nothing has been recorded yet.
        long nextTime = uptimeMillis + 250;

        if (durationMillis > 0) {
            final long durationSeconds = durationMillis / 1000;
            // Widgets change only in the RECORDING state, but the rescheduling below happens in
            // any state once time has elapsed.
            if (recorderState == RecorderState.RECORDING) {
                final Context context = host.context;

                // A failure in any widget update is logged and swallowed so rescheduling still
                // happens; widgets after the failing one are skipped for this run.
                try {
                    AppUtils.updateRecordingWidget(context, durationSeconds, paused, RecorderWidgetProviderMultiple.class, R.layout.widget_simple_4x1);
                    AppUtils.updateRecordingWidget(context, durationSeconds, paused, RecorderWidgetProviderLarge.class, R.layout.widget_simple_3x4);
                    AppUtils.updateRecordingWidget(context, durationSeconds, paused, RecorderWidgetProviderPlayback.class, R.layout.widget_playback_3x3);
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }

            // Schedule the next update at the start of the next full second.
            final long durationLeftMillis = durationMillis % 1000;
            // Example: 3,400 ms elapsed leaves 400, so the next run comes 600 ms later, when the
            // count reaches 4 s.
            nextTime = (1000 - durationLeftMillis) + uptimeMillis;
        }

        // postAtTime measures against the uptimeMillis clock, the same base that was read at the
        // top.
        host.mainHandler.postAtTime(this, nextTime);
    }
}

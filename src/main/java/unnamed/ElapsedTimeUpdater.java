/*
 * Repeating task that refreshes a status view from the recorder service. It reads the elapsed time
 * and whether silence is being skipped, updates the view, then reposts itself on the view's
 * handler for an uptime-based moment, so each run schedules the next one.
 */
package unnamed;

import android.app.Service;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;

import com.brinevan.easyvoicerecorder.service.RecorderService;

public class ElapsedTimeUpdater implements Runnable {
    public final PlaybackStatusView view;

    public ElapsedTimeUpdater(final PlaybackStatusView view) {
        this.view = view;
    }

    @Override
    public void run() {
        final long now = SystemClock.uptimeMillis();

        long timeProcessedMs = 0;

        final Service serviceInterface = ((DurationCallback) view.playbackCallback).host.recorderServiceBinder.service;
        if (serviceInterface != null) {
            // The service value is divided by 1,000,000. While no service is bound the time stays
            // 0, which leaves the view untouched and retries in 100 ms.
            timeProcessedMs = ((RecorderService) serviceInterface).getElapsedTime() / 1000000;
        }

        boolean isSkipping = false;
        final Service seekInterface = ((SkipSilenceCallback) view.seekCallback).host.recorderServiceBinder.service;
        if (seekInterface != null) {
            isSkipping = ((RecorderService) seekInterface).recorder.recorder.recorder.isSkippingSilence();
        }

        long nextUpdate = now + 100; // By default update after 100ms if we don't have any update
        if (timeProcessedMs > 0) {
            if (isSkipping) {
                // The mode check makes the switch to the silence text happen once, instead of
                // resetting visibility on every tick.
                if (view.displayMode != PlaybackStatusView.DisplayMode.SKIP_SILENCE_TEXT) {
                    view.displayMode = PlaybackStatusView.DisplayMode.SKIP_SILENCE_TEXT;
                    view.statusText.setVisibility(View.INVISIBLE);
                    view.subtitleView.setVisibility(View.VISIBLE);
                }
            } else {
                final long timeProcessedSeconds = timeProcessedMs / 1000;

                view.setStatusText(DateUtils.formatElapsedTime(view.timeBuilder, timeProcessedSeconds));
                final long timeToNextSecond = timeProcessedMs % 100; // ex: 1200 % 100 = 0
                // Aligns the next run to the next 100 ms step of elapsed time: at 1234 ms the
                // remainder is 34, so the next run is 66 ms away.
                nextUpdate = now + (100 - timeToNextSecond);
            }
        }

        view.handler.postAtTime(this, nextUpdate);
    }
}

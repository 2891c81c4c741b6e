package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinevan.easyvoicerecorder.service.PlaybackService;
import com.jimurecord.phoenix.R;

/**
 * The seek bar and time labels of the player controls. While attached it follows the playback
 * service: each progress report gives the length and a start time on the System.nanoTime clock,
 * and between reports the position is worked out from the clock every animation frame. Moving the
 * seek bar seeks the service when it holds the controls' recording. Times are on the timeline
 * the service plays, that is without skipped (cut) ranges.
 */
public final class PlaybackDisplay implements PlaybackController.ProgressListener, SeekBar.OnSeekBarChangeListener {
    /**
     * The seek bar's maximum: hundredths of a percent, so 100% is 10_000.
     */
    public static final int PROGRESS_MAX = 10_000;

    public final Context context;
    public final PlayPauseButton mediaRoot;
    public final TextView timeView;
    public final SeekBar progressBar;
    public final TextView totalTimeView;
    public final TextView remainingTimeView;
    public final TextView maxRemainingTimeView;
    public final ServiceHolder2<PlaybackService> serviceHolder;
    public final PlaybackCallbacksAdapter callbacks;
    /**
     * Content descriptions of the three labels; each takes the spoken time as its argument.
     */
    public final String timeDescription;
    public final String totalTimeDescription;
    public final String remainingTimeDescription;
    public final StringBuilder timeBuilder = new StringBuilder();

    /**
     * Set between resume() and release(): only then are the service's reports shown.
     */
    public boolean attached;
    /**
     * Set while the labels are redrawn every frame, that is while playing.
     */
    public boolean isAnimating;
    /**
     * Set while the user drags the seek bar; the clock then doesn't move it.
     */
    public boolean userSeeking;
    public long durationMs;
    public long startNanos;
    public float playbackSpeed = 1f;
    /**
     * The position shown, in percent of durationMs.
     */
    public float progressPercent;

    public final Runnable frameCallback = new Runnable() {
        @Override
        public void run() {
            if (isAnimating) {
                if (!userSeeking) {
                    updateFromClock();
                }
                progressBar.postOnAnimation(this);
            }
        }
    };

    public PlaybackDisplay(Context context, PlayPauseButton mediaRoot, TextView timeView, SeekBar progressBar,
                           TextView totalTimeView, TextView remainingTimeView, TextView maxRemainingTimeView,
                           ServiceHolder2<PlaybackService> serviceHolder, PlaybackCallbacksAdapter callbacks) {
        this.context = context;
        this.mediaRoot = mediaRoot;
        this.timeView = timeView;
        this.progressBar = progressBar;
        this.totalTimeView = totalTimeView;
        this.remainingTimeView = remainingTimeView;
        this.maxRemainingTimeView = maxRemainingTimeView;
        this.serviceHolder = serviceHolder;
        this.callbacks = callbacks;
        timeDescription = context.getString(R.string.playbackElapsedTimeDescription);
        totalTimeDescription = context.getString(R.string.playbackTotalTimeDescription);
        remainingTimeDescription = context.getString(R.string.playbackRemainingTimeDescription);
        progressBar.setMax(PROGRESS_MAX);
        progressBar.setOnSeekBarChangeListener(this);
        updateTimeViews(0L);
    }

    /**
     * A report from the service (asked for with postPlayerTask): durationMs is the length without
     * skipped ranges, and the position at any moment is (now - startNanos) * speed.
     */
    @Override
    public void onProgress(int durationMs, long startNanos, float speed, boolean playing) {
        if (!attached) {
            return;
        }
        this.durationMs = Math.max(0, durationMs);
        this.startNanos = startNanos;
        this.playbackSpeed = speed > 0 ? speed : 1f;
        if (!userSeeking) {
            updateFromClock();
        }
        if (playing) {
            startUpdates();
        } else {
            stopUpdates();
        }
    }

    /**
     * Position in milliseconds worked out from the last report, within [0, durationMs].
     */
    public final long getClockPositionMs() {
        final long elapsed = AndroidUtils.scaledElapsed(startNanos, System.nanoTime(), playbackSpeed);
        return Math.max(0L, Math.min(durationMs, elapsed));
    }

    public final void updateFromClock() {
        if (durationMs <= 0) {
            return;
        }
        final long positionMs = getClockPositionMs();
        progressPercent = positionMs * 100f / durationMs;
        progressBar.setProgress(Math.round(progressPercent * PROGRESS_MAX / 100f));
        updateTimeViews(positionMs);
    }

    public final void updateTimeViews(long positionMs) {
        final String time = DateUtils.formatElapsedTime(timeBuilder, positionMs / 1000L);
        timeView.setText(time);
        timeView.setContentDescription(String.format(timeDescription, TimeFormatUtils.toAccessibleTime(time)));

        final String totalTime = DateUtils.formatElapsedTime(timeBuilder, durationMs / 1000L);
        totalTimeView.setText(totalTime);
        totalTimeView.setContentDescription(String.format(totalTimeDescription, TimeFormatUtils.toAccessibleTime(totalTime)));

        // Rounded up, so the remaining time reaches 0 together with the elapsed time reaching the
        // total.
        final long remainingSeconds = (Math.max(0L, durationMs - positionMs) + 999L) / 1000L;
        final String remainingTime = "-" + DateUtils.formatElapsedTime(timeBuilder, remainingSeconds);
        remainingTimeView.setText(remainingTime);
        remainingTimeView.setContentDescription(String.format(remainingTimeDescription, TimeFormatUtils.toAccessibleTime(remainingTime)));
        // Never shown: it holds the widest remaining time, so the labels' frame keeps its width.
        maxRemainingTimeView.setText("-" + totalTime);
    }

    public float getProgress() {
        return progressPercent;
    }

    /**
     * Shows the position at percent of the length, and moves the clock there so the frame
     * updates carry on from it.
     */
    public void setProgressPercent(float percent) {
        progressPercent = Math.max(0f, Math.min(100f, percent));
        progressBar.setProgress(Math.round(progressPercent * PROGRESS_MAX / 100f));
        final long positionMs = (long) (durationMs * progressPercent / 100f);
        startNanos = System.nanoTime() - (long) (positionMs / playbackSpeed * 1_000_000f);
        updateTimeViews(positionMs);
    }

    /**
     * Sets the length shown, e.g. before the service has reported; the shown percentage stays.
     */
    public void setDuration(long durationMs) {
        this.durationMs = Math.max(0L, durationMs);
        setProgressPercent(progressPercent);
    }

    /**
     * Starts redrawing every frame. When this starts the updates, a fresh report is asked for too,
     * since a recording that just started may not have reported its length yet.
     */
    public void startUpdates() {
        if (!isAnimating) {
            isAnimating = true;
            progressBar.postOnAnimation(frameCallback);
            if (attached) {
                syncPosition();
            }
        }
    }

    public void stopUpdates() {
        isAnimating = false;
        progressBar.removeCallbacks(frameCallback);
    }

    /**
     * Asks the service for a fresh report; nothing happens while it is unbound or has no player.
     */
    public void syncPosition() {
        final PlaybackService service = serviceHolder.service;
        if (service != null) {
            service.postPlayerTask(this);
        }
    }

    /**
     * Starts following the service.
     */
    public void resume() {
        attached = true;
        syncPosition();
    }

    /**
     * Stops following the service until the next resume().
     */
    public void release() {
        attached = false;
        stopUpdates();
    }

    /**
     * Freezes the position shown. A recording shown as finished starts over: playback started
     * from here then begins at 0.
     */
    public void pause() {
        stopUpdates();
        if (progressPercent >= 100f) {
            setProgressPercent(0f);
        }
    }

    /**
     * Seeks to seconds from the start (the seek-to-time dialog's BROADCAST_SEEK_PLAYER).
     */
    public void seekTo(int seconds) {
        if (durationMs > 0) {
            seekToPercent(seconds * 1000f * 100f / durationMs);
        }
    }

    /**
     * Shows percent and seeks the service to it when it holds the controls' recording, then tells
     * the host.
     */
    public void seekToPercent(float percent) {
        setProgressPercent(percent);
        final PlaybackService service = serviceHolder.service;
        final Uri uri = callbacks.getUri();
        if (service != null && uri != null && uri.equals(service.getUri())) {
            service.setVolume(progressPercent);
        }
        callbacks.onUserSeek(progressPercent);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            final float percent = progress * 100f / PROGRESS_MAX;
            updateTimeViews((long) (durationMs * percent / 100f));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        userSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        userSeeking = false;
        seekToPercent(seekBar.getProgress() * 100f / PROGRESS_MAX);
    }
}

/*
 * Manages a status line that shows elapsed playback time. The constructor resolves the theme's
 * primary color and the disabled color from the activity, then shows a zero time ("00:00" from
 * DateUtils). Setting a time switches the display back to time mode: visible text in the primary
 * color, with the subtitle hidden. A main-looper Handler holds the elapsed-time updater runnable,
 * and cancelUpdates removes it.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.jimurecord.phoenix.R;

public final class PlaybackStatusView {

    public interface PlaybackCallback {
    }

    public interface SeekCallback {
    }

    public enum DisplayMode {
        TIME_DISPLAY,
        PAUSED_TEXT,
        SKIP_SILENCE_TEXT
    }

    /**
     * Bound to the main looper, so posted updates run on the UI thread, where the TextViews may be
     * changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TextView statusText;
    public final TextView subtitleView;
    public final int primaryColor;
    public final int disabledColor;
    public final PlaybackCallback playbackCallback;
    public final SeekCallback seekCallback;
    public final Runnable updateRunnable;
    /**
     * Starts as TIME_DISPLAY, so the constructor's setStatusText call skips the visibility and
     * color changes and the views keep their layout settings.
     */
    public DisplayMode displayMode = DisplayMode.TIME_DISPLAY;
    /**
     * Passed to DateUtils.formatElapsedTime as a reusable builder.
     */
    public final StringBuilder timeBuilder = new StringBuilder();

    public PlaybackStatusView(final Activity activity, final TextView statusText, final TextView subtitleView, final PlaybackCallback callback, final SeekCallback seekCallback) {
        this.statusText = statusText;
        this.subtitleView = subtitleView;
        primaryColor = RecorderHelpers.getThemeColor(activity, R.attr.colorPrimary);
        disabledColor = activity.getColor(R.color.material_on_surface_disabled);
        playbackCallback = callback;
        this.seekCallback = seekCallback;
        updateRunnable = new ElapsedTimeUpdater(this);
        setStatusText(DateUtils.formatElapsedTime(timeBuilder, 0L));
    }

    public final void setStatusText(final String time) {
        // View properties are reset only when coming from another mode, so repeated time updates
        // change nothing but the text.
        if (displayMode != DisplayMode.TIME_DISPLAY) {
            displayMode = DisplayMode.TIME_DISPLAY;
            statusText.setVisibility(View.VISIBLE);
            statusText.setTextColor(primaryColor);
            subtitleView.setVisibility(View.INVISIBLE);
        }
        statusText.setText(time);
        // The accessibility description is a normalized form of the same time string.
        statusText.setContentDescription(RecorderHelpers.normalizeTimeString(time));
    }

    public void cancelUpdates() {
        // Removes any pending posts of the updater and does nothing when none are queued.
        handler.removeCallbacks(updateRunnable);
    }

}

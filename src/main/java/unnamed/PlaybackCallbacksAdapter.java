package unnamed;

import android.net.Uri;

/**
 * What the seek bar and time labels (PlaybackDisplay) need from the screen hosting the player
 * controls: the recording the controls play, and a report when the user moves the seek bar.
 */
public final class PlaybackCallbacksAdapter {
    public final PlaybackControls.PlaybackCallbacks callbacks;

    public PlaybackCallbacksAdapter(PlaybackControls.PlaybackCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * The recording the controls play, or null when there is none.
     */
    public Uri getUri() {
        return callbacks.getUri();
    }

    /**
     * The user moved the seek bar to percent (0 to 100) of the recording; the host follows with
     * its own position display.
     */
    public void onUserSeek(float percent) {
        callbacks.seekToPercent(percent);
    }
}

package unnamed;

import android.net.Uri;
import android.view.View;

import com.brinevan.easyvoicerecorder.service.PlaybackService;

/**
 * Play or pause from the controls (the play button and the card around the seek bar): pauses
 * when the service is playing the controls' recording, otherwise plays that recording from the
 * position shown. Does nothing while the service is unbound or there is no recording.
 */
public final class PlayButtonClickListener implements View.OnClickListener {
    public final PlaybackControls controls;

    public PlayButtonClickListener(PlaybackControls controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        togglePlayback(controls);
    }

    public static void togglePlayback(PlaybackControls controls) {
        final PlaybackService service = controls.serviceBinder.service;
        if (service == null) {
            return;
        }
        final Uri uri = controls.callbacks.getUri();
        if (uri == null) {
            return;
        }
        if (service.player.isPlaying() && uri.equals(service.getUri())) {
            service.player.pause();
        } else {
            controls.playRecording(uri);
        }
    }
}

package unnamed;

import android.content.Intent;
import android.view.KeyEvent;

import com.brinevan.easyvoicerecorder.service.PlaybackService;
import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;

/**
 * Media buttons while the editor is open: play and pause keys act like the editor's play button,
 * so playback keeps to the recording being edited and its cuts. Other keys are left to the
 * service.
 */
public final class SeekBarListener implements PlaybackService.MediaButtonHandler {
    public final EditRecordingActivity activity;

    public SeekBarListener(EditRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMediaButton(Intent mediaButtonIntent) {
        final KeyEvent event = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                // Acted on when the key goes down; the matching up event is swallowed too.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    final PlaybackService service = activity.playbackServiceConnection.service;
                    final boolean playing = service != null && service.player.isPlaying()
                            && activity.recordingUri.equals(service.getUri());
                    // Play only starts and pause only stops; the toggle keys do either.
                    if (!(event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY && playing)
                            && !(event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE && !playing)) {
                        PlayButtonClickListener.togglePlayback(activity.playerController);
                    }
                }
                return true;
            default:
                return false;
        }
    }
}

package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.brinevan.easyvoicerecorder.service.PlaybackService;
import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;

/**
 * Lets a play button of a headset or media controller start playback from the Listen page when
 * the player has no recording loaded: the page's current recording (the one last played, or the
 * first listed) is played. Every other button press is left to the media session.
 */
public final class PlaybackMediaButtonHandler implements PlaybackService.MediaButtonHandler {
    public final FileListFragment fragment;

    public PlaybackMediaButtonHandler(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMediaButton(Intent mediaButtonIntent) {
        final KeyEvent event = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN || event.getRepeatCount() > 0) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                break;
            default:
                return false;
        }
        if (fragment.getActivity() == null || fragment.playbackServiceConnection == null
                || fragment.fileListViewModel == null || fragment.playbackControls == null) {
            return false;
        }
        final PlaybackService service = fragment.playbackServiceConnection.service;
        if (service == null || service.getUri() != null) {
            return false;
        }
        final Uri uri = fragment.getCurrentPlaybackUri();
        if (uri == null) {
            return false;
        }
        fragment.playRecording(uri);
        return true;
    }
}

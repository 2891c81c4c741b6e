package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.RecorderService;

/**
 * The play button of the "recording ready" card: the card slides away, the main screen turns to
 * the file list, and the file list plays the recording just finished.
 */
public final class ReadyCardPlayClickListener implements android.view.View.OnClickListener {
    public final RecorderFragment fragment;

    public ReadyCardPlayClickListener(RecorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        final Activity activity = fragment.getActivity();
        final RecorderService service = fragment.recorderServiceBinder != null ? fragment.recorderServiceBinder.service : null;
        if (activity == null || service == null || service.getRecorderState() != RecorderState.STOPPED) {
            return;
        }
        final Uri uri = service.getRecordingUri();
        if (uri == null) {
            return;
        }
        fragment.readyCard.animateAwayAfter(0);
        RecorderHelpers.broadcastAction(activity, "BROADCAST_SWITCH_TO_FILE_LIST_TAB");
        RecorderHelpers.sendPlaybackUri(activity, uri);
    }
}

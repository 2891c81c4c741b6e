package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.service.RecorderService;

/**
 * The done button: the recording is stopped and saved, and the "recording ready" card is shown
 * once the recorder has stopped and the file exists.
 */
public final class DoneButtonClickListener implements View.OnClickListener {
    public final RecorderFragment fragment;

    public DoneButtonClickListener(RecorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final RecorderService service = fragment.recorderServiceBinder != null ? fragment.recorderServiceBinder.service : null;
        if (fragment.getActivity() == null || service == null || service.getRecorderState() == RecorderState.STOPPED) {
            return;
        }
        fragment.showReadyCardPending = true;
        service.stopRecording();
    }
}

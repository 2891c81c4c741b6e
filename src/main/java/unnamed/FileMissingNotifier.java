package unnamed;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.jimurecord.phoenix.R;

/**
 * The recording to continue no longer exists. Shown in the app when a screen is attached,
 * otherwise as a toast.
 */
public final class FileMissingNotifier implements Runnable {
    public final RecorderManager.RecorderCallbacks callbacks;

    public FileMissingNotifier(RecorderManager.RecorderCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        final RecorderService service = (RecorderService) ((RecordingController) callbacks).serviceCallbacks;
        service.messages.showMessage(service.getString(R.string.exceptionFileNoLongerExists));
    }
}

package unnamed;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.jimurecord.phoenix.R;

/**
 * There isn't enough free space left in the recordings folder to record. Shown in the app when a
 * screen is attached, otherwise as a toast.
 */
public final class NoSpaceNotifier implements Runnable {
    public final RecorderManager.RecorderCallbacks callbacks;

    public NoSpaceNotifier(RecorderManager.RecorderCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        final RecorderService service = (RecorderService) ((RecordingController) callbacks).serviceCallbacks;
        service.messages.showMessage(service.getString(R.string.notEnoughSpace));
    }
}

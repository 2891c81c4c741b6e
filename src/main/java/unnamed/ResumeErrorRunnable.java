/*
 * When run, shows a message that recording can't be resumed because the file no longer exists. The
 * callback must be a RecordingController whose serviceCallbacks is a RecorderService; otherwise
 * the casts throw ClassCastException.
 */
package unnamed;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.jimurecord.phoenix.R;

public final class ResumeErrorRunnable implements Runnable {
    public final RecorderManager.RecorderCallbacks callback;

    public ResumeErrorRunnable(RecorderManager.RecorderCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        RecorderService service = (RecorderService) ((RecordingController) this.callback).serviceCallbacks;
        NotificationHelper.showMessage(service, service.getString(R.string.cantResume), service.getString(R.string.exceptionFileNoLongerExists));
    }
}

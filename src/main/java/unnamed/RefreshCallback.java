package unnamed;

import com.brinevan.easyvoicerecorder.service.RecorderService;

/**
 * Gives the widget updater the recording's elapsed time.
 */
public final class RefreshCallback implements DelayedTaskRunner.Callback {
    public final RecorderService service;

    public RefreshCallback(RecorderService service) {
        this.service = service;
    }
}

package unnamed;

import com.brinevan.easyvoicerecorder.service.RecorderService;

/**
 * Gives the widget updater the recorder's state.
 */
public final class RefreshListener implements DelayedTaskRunner.Listener {
    public final RecorderService service;

    public RefreshListener(RecorderService service) {
        this.service = service;
    }
}

package unnamed;

import com.brinevan.easyvoicerecorder.service.RecorderService;

/**
 * Tells the widget updater whether silence is being skipped right now.
 */
public final class RefreshProvider implements DelayedTaskRunner.Provider {
    public final RecorderService service;

    public RefreshProvider(RecorderService service) {
        this.service = service;
    }

    public boolean isSkippingSilence() {
        return service.recorder.recorder.recorder.isSkippingSilence();
    }
}

package unnamed;

import com.brinevan.easyvoicerecorder.service.RecorderService;

/**
 * The recorder service's delayed self-stop. It only stops a service that no client is bound to
 * and that isn't recording or paused; otherwise the next start or unbind schedules it again.
 */
public final class StopTask implements Runnable {
    public final RecorderService service;

    public StopTask(RecorderService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!service.bound && service.getRecorderState() == RecorderState.STOPPED) {
            Logger2.logDebug("Stopping the idle recorder service");
            service.stopSelf();
        }
    }
}

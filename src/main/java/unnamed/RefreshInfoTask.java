package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.brinevan.easyvoicerecorder.service.RecorderService;

/**
 * Fills the "ready to record" notification controls with where the next recording goes, once
 * the folder's path is known. Runs on the guard's executor and holds its running flag; the
 * notification is updated on the main thread, and only if the recorder is still stopped.
 */
public final class RefreshInfoTask implements Runnable {
    public final RecorderService.ExecutorGuard guard;
    public final String folderPath;

    public RefreshInfoTask(RecorderService.ExecutorGuard guard, String folderPath) {
        this.guard = guard;
        this.folderPath = folderPath;
    }

    @Override
    public void run() {
        if (!guard.running.compareAndSet(false, true)) {
            return;
        }
        try {
            final String text = folderPath != null ? folderPath : "";
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    final RecorderService service = RecorderService.instance;
                    if (service != null && service.getRecorderState() == RecorderState.STOPPED
                            && service.preferences.shouldUseNotificationControls()) {
                        service.notifications.showRecorderControls(text);
                    }
                }
            });
        } finally {
            guard.running.set(false);
        }
    }
}

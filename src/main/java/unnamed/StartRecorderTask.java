package unnamed;

import android.content.Context;

import com.brinevan.easyvoicerecorder.plugin.PluginFireService;
import com.brinevan.easyvoicerecorder.service.RecorderService;

/**
 * Runnable that forwards a stored action string to RecorderService.handleBackgroundRequest on the
 * given context.
 */
public final class StartRecorderTask implements Runnable {
    public final Context context;
    public final String action;

    public StartRecorderTask(Context context, String action) {
        this.context = context;
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        String action = this.action;
        int i = PluginFireService.notificationId;
        // The action goes through AppUtils.firstNonNull with an empty-string fallback before
        // reaching the service.
        RecorderService.handleBackgroundRequest(context, AppUtils.firstNonNull(action, ""));
    }
}

package unnamed;

import android.app.Activity;
import android.app.PendingIntent;

/**
 * The cancel button of the "making video" message: sends WorkManager's cancel intent for the job.
 */
public final class CancelWorkClickListener implements NotificationHelper.Listener.Action {
    public final PendingIntent cancelIntent;

    public CancelWorkClickListener(PendingIntent cancelIntent) {
        this.cancelIntent = cancelIntent;
    }

    @Override
    public final void open(Activity activity) {
        try {
            cancelIntent.send();
        } catch (PendingIntent.CanceledException e) {
            Logger2.logException(e);
        }
    }
}

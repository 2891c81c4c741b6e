/*
 * Applies one changed preference key to a RecorderService: wake-lock keys cycle held wake locks,
 * the notification-controls key updates the notification while stopped, and other keys are
 * ignored.
 */
package unnamed;

import android.os.PowerManager;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.jimurecord.phoenix.R;

public final class PreferenceChangeTask implements Runnable {
    public final RecorderService service;
    public final String key;

    public PreferenceChangeTask(RecorderService service, String key) {
        this.service = service;
        this.key = key;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecorderService recorderService = this.service;
        String key = this.key;
        if (key.equals(recorderService.getString(R.string.wake_lock_preference_key)) || key.equals(recorderService.getString(R.string.use_recorder_proximity_wake_lock_key))) {
            PowerManager.WakeLock wakeLock = recorderService.wakeLock;
            // Only a held lock is cycled, releasing before acquiring so the lock is taken again
            // under the new setting; with no lock held nothing happens.
            if (wakeLock != null && wakeLock.isHeld()) {
                recorderService.releaseWakeLocks();
                recorderService.acquireWakeLocks();
            }
        } else if (key.equals(recorderService.getString(R.string.use_notification_controls_key))) {
            // In any state other than STOPPED the notification is left alone.
            if (recorderService.getRecorderState() != RecorderState.STOPPED) {
                return;
            }
            // Disabling controls cancels notification 1; enabling them refreshes the
            // last-recording info instead.
            if (!recorderService.preferences.shouldUseNotificationControls()) {
                recorderService.notifications.notificationManager.cancel(1);
            } else {
                recorderService.refreshLastRecordingInfo();
            }
        }
    }
}

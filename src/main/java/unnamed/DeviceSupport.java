package unnamed;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

/**
 * Silences the device while recording, if the user asked for it, and puts it back afterwards.
 * From API 23 this is the Do Not Disturb mode, which needs notification-policy access; below, the
 * ringer is switched to silent. Only a state this class changed is restored.
 */
public class DeviceSupport {
    public final Context context;
    public final NotificationManager notificationManager;
    public final AudioManager audioManager;
    /**
     * The interruption filter, or below API 23 the ringer mode, in force before silencing; -1
     * while the device isn't silenced by this class.
     */
    public int savedState = -1;

    public DeviceSupport(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Whether the device can be silenced while recording at all. Low-RAM devices don't let apps
     * change Do Not Disturb, so the option isn't offered there.
     */
    public static boolean supportsSilencing(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager == null || !activityManager.isLowRamDevice();
    }

    public void silenceDevice() {
        if (savedState != -1) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (notificationManager == null || !RecorderHelpers.canAccessNotificationPolicy(context)) {
                    Logger2.logInfo("Can't silence the device: no access to Do Not Disturb");
                    return;
                }
                savedState = notificationManager.getCurrentInterruptionFilter();
                Logger2.logInfo("Silencing the device while recording");
                notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
            } else if (audioManager != null) {
                savedState = audioManager.getRingerMode();
                Logger2.logInfo("Silencing the ringer while recording");
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            }
        } catch (Exception e) {
            Logger2.logException(e);
            savedState = -1;
        }
    }

    public void restoreDevice() {
        if (savedState == -1) {
            return;
        }
        final int previous = savedState;
        savedState = -1;
        try {
            Logger2.logInfo("Restoring the device's sound settings after recording");
            if (Build.VERSION.SDK_INT >= 23) {
                if (notificationManager != null && RecorderHelpers.canAccessNotificationPolicy(context)) {
                    notificationManager.setInterruptionFilter(previous);
                }
            } else if (audioManager != null) {
                audioManager.setRingerMode(previous);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}

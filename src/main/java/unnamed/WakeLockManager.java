package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

/**
 * Creates WakeLocks with identifying tags and keeps track of them.
 */
public class WakeLockManager {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("WakeLocks");

    // Keeps track of the created wake locks and their tags.
    public static final WeakHashMap<PowerManager.WakeLock, String> WAKE_LOCK_TAGS =
            new WeakHashMap<>();

    /**
     * Creates a partial wake lock through the PowerManager system service and records its tag.
     */
    public static PowerManager.WakeLock createWakeLock(Context context, String tag) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().
                getSystemService(Context.POWER_SERVICE);
        String lockName = StringHelper.concatStrings("WorkManager: ", tag);

        // Tags become: WorkManager: [TAG]
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                lockName);
        synchronized (WAKE_LOCK_TAGS) {
            WAKE_LOCK_TAGS.put(wakeLock, lockName);
        }
        return wakeLock;
    }
}

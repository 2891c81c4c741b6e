package unnamed;

/**
 * Shared lock object that callers read before a start whose form depends on the API level
 * (startForegroundService from API 26, startService before).
 */
public final class VersionCompat {
    public static final Object lock = new Object();

    private VersionCompat() {
    }
}

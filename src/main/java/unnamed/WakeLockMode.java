package unnamed;

/**
 * How much of the device a recording or playback wake lock keeps awake. RecorderService and
 * PlaybackService pick the lock level by ordinal, so the order is fixed: 0 CPU only, 1 dim
 * screen, 2 bright screen.
 */
public enum WakeLockMode {
    CPU_ONLY,
    SCREEN_DIM,
    SCREEN_BRIGHT,
}

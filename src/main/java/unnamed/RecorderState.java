package unnamed;

/**
 * What the recorder is doing, as the service, widgets and screens see it. The first two
 * ordinals are recording and paused; WAITING_FOR_BLUETOOTH is only reported while a start is
 * held back until the Bluetooth headset's audio link is up.
 */
public enum RecorderState {
    RECORDING,
    PAUSED,
    STOPPED,
    WAITING_FOR_BLUETOOTH
}

package unnamed;

import android.content.Context;

/**
 * What every recorder state works with: the settings, the staged-file record that marks a
 * recording in progress (so an interrupted one is found at the next start), the purchase state
 * for Pro-only processing, and the listener the encoders report to.
 */
public class RecorderEnvironment {
    public final Context context;
    public final RecorderSettings settings;
    public final RecordingPrefs recordingTracker;
    public final DeviceInfo deviceInfo;
    public final EncoderListener encoderListener;
    public final FileDatabase fileDatabase;

    public RecorderEnvironment(Context context, RecorderSettings settings, RecordingPrefs recordingTracker,
                               DeviceInfo deviceInfo, EncoderListener encoderListener, FileDatabase fileDatabase) {
        this.context = context;
        this.settings = settings;
        this.recordingTracker = recordingTracker;
        this.deviceInfo = deviceInfo;
        this.encoderListener = encoderListener;
        this.fileDatabase = fileDatabase;
    }
}

package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the recorder's current state object. The manager replaces it with what each transition
 * returns, on its executor; the rest only read it. It starts in staging, with nothing recorded.
 */
public class RecorderEngine {
    public final RecorderEnvironment environment;
    public final AtomicReference<BaseRecorderState> stage;

    public RecorderEngine(Context context, DeviceInfo deviceInfo, RecordingPrefs recordingPrefs, FileDatabase fileDatabase,
                          AppPreferences appPreferences, RecorderManager manager) {
        final RecorderSettings settings = new RecorderSettings(appPreferences, manager.storageFolders);
        this.environment = new RecorderEnvironment(context, settings, recordingPrefs, deviceInfo, manager, fileDatabase);
        this.stage = new AtomicReference<>(new StagingRecorder(environment));
    }

    public RecorderState getState() {
        return stage.get().getState();
    }

    /**
     * The file being recorded, or null while staging.
     */
    public RecordingFile getCurrentFile() {
        return stage.get().getCurrentFile();
    }

    /**
     * Recorded time of the current recording in nanoseconds; 0 while staging.
     */
    public long getDuration() {
        return stage.get().getDuration();
    }

    public boolean isSkippingSilence() {
        return stage.get().isSkippingSilence();
    }
}

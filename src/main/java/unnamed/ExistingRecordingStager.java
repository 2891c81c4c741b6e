package unnamed;

import java.io.IOException;

/**
 * Starts the encoder on an existing recording, keeping its audio and adding to the end. The file
 * is already marked as in progress; if the encoder can't start, the mark is cleared and the file
 * is left as it was.
 */
public class ExistingRecordingStager {
    public final RecorderEnvironment environment;

    public ExistingRecordingStager(RecorderEnvironment environment) {
        this.environment = environment;
    }

    public void prepare(RecordingFile file, RecordingSession encoder) throws IOException, StorageException {
        boolean started = false;
        try {
            encoder.initFilter();
            encoder.start(file.uri, environment.settings.getAudioInputSource(), true);
            started = true;
        } finally {
            if (!started) {
                encoder.destroy();
                environment.recordingTracker.unstageFile();
            }
        }
    }
}

package unnamed;

import java.io.IOException;

/**
 * Starts the encoder on a newly created recording file. The file is already marked as in
 * progress; if the encoder can't start, the empty file is deleted and the mark cleared.
 */
public class NewRecordingStager {
    public final RecorderEnvironment environment;

    public NewRecordingStager(RecorderEnvironment environment) {
        this.environment = environment;
    }

    public void prepare(RecordingFile file, RecordingSession encoder)
            throws IOException, EncoderException, AudioSourceException {
        boolean started = false;
        try {
            encoder.initFilter();
            encoder.start(file.uri, environment.settings.getAudioInputSource(), false);
            started = true;
        } catch (AudioSourceException | EncoderException | IOException e) {
            throw e;
        } catch (StorageException e) {
            throw new EncoderException(e);
        } finally {
            if (!started) {
                encoder.destroy();
                environment.recordingTracker.unstageFile();
                if (FileUtils.exists(environment.context, file.uri) && !FileUtils.delete(environment.context, file.uri)) {
                    Logger2.logError("Could not delete " + file.uri + " after the recorder failed to start");
                }
            }
        }
    }
}

/*
 * Recorder state used before recording starts. It prepares either an existing file for appending
 * or a new file, and returns a RecordingRecorderState that shares the prepared file and encoder.
 * Both paths use the RecorderEnvironment passed to the constructor, which the two stager helpers
 * also receive. The remaining overrides report no file, no status and zero duration; pause and
 * stop return this same state, and canPause and canResume answer from the settings alone.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.jimurecord.phoenix.R;

import java.io.IOException;
import java.util.Objects;

public class StagingRecorder extends BaseRecorderState {
    public final NewRecordingStager recorderFactory;
    public final ExistingRecordingStager stagingFileHelper;

    public StagingRecorder(RecorderEnvironment s) {
        super(s);
        recorderFactory = new NewRecordingStager(s);
        stagingFileHelper = new ExistingRecordingStager(s);
    }

    @Override
    public BaseRecorderState prepareRecording(final Uri fileUri, final Uri parentUri) throws IOException, StorageException {
        final String originalName = FileUtils.getDisplayName(environment.context, fileUri);
        final RecordingFile recordingFile = new RecordingFile(fileUri, originalName, parentUri);
        final ExistingRecordingStager helper = stagingFileHelper;
        // The check runs before anything is staged, so a missing file throws StorageException with
        // a localized message and leaves the tracker untouched.
        if (!FileUtils.exists(helper.environment.context, fileUri)) {
            final String message = helper.environment.context.getResources().getString(R.string.exceptionFileNoLongerExists);
            throw new StorageException(message);
        }
        // Objects.equals treats a null parent and a null recording folder as a match. The result
        // only decides whether the file-list refresh broadcast is sent.
        final boolean isInRecordingFolder = Objects.equals(recordingFile.parentUri, helper.environment.settings.getRecordingFolder());
        // Staging happens before the extension check, so an unsupported extension throws after the
        // file is already staged.
        helper.environment.recordingTracker.stageFile(recordingFile.uri, recordingFile.parentUri);
        final RecorderEnvironment helperEnvironment = helper.environment;
        final Context context = helperEnvironment.context;
        final RecorderSettings settings = helperEnvironment.settings;
        final DeviceInfo deviceInfo = helperEnvironment.deviceInfo;
        final EncoderListener encoderListener = helperEnvironment.encoderListener;
        // The extension comes from the display name and is compared case-insensitively, so
        // "Take.WAV" qualifies while "take.m4a" ends in "Invalid encoder".
        final String extension = AppUtils.getFileExtension(FileUtils.getDisplayName(context, recordingFile.uri));
        // Only these container formats can be appended to
        AudioRecorder encoder = null;
        if (extension.equalsIgnoreCase("wav") || extension.equalsIgnoreCase("aac") || extension.equalsIgnoreCase("mp3")) {
            final EncoderQualitySettings qualitySettings = new EncoderQualitySettings(settings);
            final EncoderGainSettings gainSettings = new EncoderGainSettings(context, settings);
            final EncoderFeatureCheck featureCheck = new EncoderFeatureCheck(deviceInfo);
            encoder = new AudioRecorder(context, qualitySettings, encoderListener, gainSettings, featureCheck);
        }
        if (encoder == null) {
            throw new RuntimeException("Invalid encoder");
        }
        // The broadcast goes out before helper.prepare, so the refresh request is sent even if
        // prepare then throws.
        if (isInRecordingFolder) {
            AndroidUtils.sendLocalBroadcast(helper.environment.context, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
        }
        helper.prepare(recordingFile, encoder);
        // The same encoder that helper.prepare received is handed to the new state.
        return new RecordingRecorderState(environment, recordingFile, encoder);
    }

    /**
     * Creates and stages a new file in the recording folder. WAVE, MP3 and the three AAC formats
     * use AudioRecorder, AMR uses AudioRecorder2, and any other format throws
     * RuntimeException before a file is created.
     */
    @Override
    public BaseRecorderState prepareNewRecording(final String name)
            throws IOException, EncoderException, OutputFileException, AudioSourceException {
        final NewRecordingStager factory = recorderFactory;
        final RecorderEnvironment factoryEnvironment = factory.environment;
        final Context context = factoryEnvironment.context;
        final RecorderSettings settings = factoryEnvironment.settings;
        final DeviceInfo deviceInfo = factoryEnvironment.deviceInfo;
        final EncoderListener encoderListener = factoryEnvironment.encoderListener;
        final EncoderType format = settings.getEncodingFormat();
        RecordingSession encoder;
        if (format == EncoderType.WAVE || format == EncoderType.MP3 || format == EncoderType.AAC_M4A
                || format == EncoderType.AAC_MP4 || format == EncoderType.AAC_AAC) {
            final EncoderQualitySettings qualitySettings = new EncoderQualitySettings(settings);
            final EncoderGainSettings gainSettings = new EncoderGainSettings(context, settings);
            final EncoderFeatureCheck featureCheck = new EncoderFeatureCheck(deviceInfo);
            encoder = new AudioRecorder(context, qualitySettings, encoderListener, gainSettings, featureCheck);
        } else {
            encoder = null;
        }
        // Formats the codec encoder does not handle
        if (encoder == null) {
            // The format is read again from the settings at this point.
            final EncoderType fallbackFormat = settings.getEncodingFormat();
            if (fallbackFormat == EncoderType.AMR) {
                // AMR gets AudioRecorder2 with an AMR config and format handler in place of
                // AudioRecorder.
                encoder = new AudioRecorder2(context, new AmrEncoderConfig(), new AmrFormatHandler(), encoderListener);
            } else if (fallbackFormat == EncoderType.AAC_M4A || fallbackFormat == EncoderType.AAC_MP4) {
                final AudioBitrateConfig aacConfig = EncoderConfigs.createAacConfig(settings, settings.getEncoderSampleRate(), settings.getEncoderBitRate());
                encoder = new AudioRecorder2(context, aacConfig, new AudioRecorderConfig(aacConfig), encoderListener);
            }
        }
        if (encoder == null) {
            throw new RuntimeException("Invalid encoder");
        }
        // The encoder must exist before naming, because the file name takes its extension from
        // encoder.getOutputPath().
        final Uri folderUri = factory.environment.settings.getRecordingFolder();
        final RecorderEnvironment namingEnvironment = factory.environment;
        final String fileName = RecordingNames.buildFileName(namingEnvironment.context, namingEnvironment.recordingTracker,
                namingEnvironment.settings, encoder.getOutputPath(), name, true);
        // The file is created in the recording folder before staging. The record uses the display
        // name read back from the created URI, not fileName.
        final Uri fileUri = FileUtils.createFile(factory.environment.context, folderUri, fileName);
        final String displayName = FileUtils.getDisplayName(factory.environment.context, fileUri);
        final RecordingFile recordingFile = new RecordingFile(fileUri, displayName, folderUri);
        Logger2.logDebug(StringHelper.newBuilderOne("Get file for staging: ").append(recordingFile.uri).toString());
        // The new file is staged before factory.prepare, so if prepare throws, the file already
        // exists and is staged.
        factory.environment.recordingTracker.stageFile(fileUri, folderUri);
        factory.prepare(recordingFile, encoder);
        return new RecordingRecorderState(environment, recordingFile, encoder);
    }

    @Override
    public RecordingFile getCurrentFile() {
        // With no recording underway in this state, there is no file, no status and a duration of
        // zero.
        return null;
    }

    @Override
    public AudioFilter getStatus() {
        return null;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return PathValidator.canPause(environment.settings);
    }

    @Override
    public BaseRecorderState pause() {
        // pause and stop are no-ops here that keep this same state.
        return this;
    }

    @Override
    public boolean canResume() {
        return PathValidator.canResume(environment.settings);
    }

    @Override
    public BaseRecorderState stop() {
        return this;
    }

    @Override
    public boolean hasCompleted() {
        return false;
    }

    @Override
    public InputSource createInputSource() {
        RecorderEnvironment env = environment;
        // Each call builds a new SettingsInputSource from the current settings and context.
        return new SettingsInputSource(env.settings, env.context);
    }
}

package unnamed;

import android.content.Context;
import android.net.Uri;

import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;

/**
 * Loads the recording opened in the editor, on the view model's background pool: first its
 * format and length, which are posted as the view model's RecordingInfo (the editor can cut from
 * then on), then its waveform. A recording that can't be read at all is reported as the side
 * effect false, after which the editor closes.
 */
public final class RecordingLoadTask implements Runnable {
    public final EditRecordingActivity.EditRecordingViewModel model;
    public final Uri uri;

    public RecordingLoadTask(EditRecordingActivity.EditRecordingViewModel model, Uri uri) {
        this.model = model;
        this.uri = uri;
    }

    @Override
    public final void run() {
        final EditRecordingActivity.EditRecordingViewModel model = this.model;
        if (model.cancelled.get()) {
            return;
        }
        final Context context = model.application;
        boolean infoPosted = false;
        // WAV files are read directly; anything else is decoded through MediaExtractor.
        final boolean wave = AppUtils.getExtension(FileUtils.getFileName(context, uri)).equalsIgnoreCase("wav");
        try (AudioSource source = wave ? new WavFileSource(context, uri) : new ExtractorAudioReader(context, uri)) {
            final int sampleRate = source.getSampleRate();
            final boolean stereo = source.getChannelLayout() == ChannelLayout.STEREO_INTERLEAVED;
            long durationMs = source.getDurationMs();
            if (durationMs <= 0) {
                durationMs = RecorderHelpers.getAudioDurationMillis(context, uri);
            }
            if (sampleRate <= 0 || durationMs <= 0) {
                throw new IllegalStateException("Couldn't read the format of " + uri + ": sample rate " + sampleRate
                        + ", duration " + durationMs + " ms");
            }
            Logger2.logInfo("Loaded " + uri + " for editing: " + sampleRate + " Hz, stereo: " + stereo + ", " + durationMs + " ms");

            final RecordingProcessor processor = new RecordingProcessor(model, sampleRate, durationMs);
            // The view model may have been cleared while the file was opened.
            processor.cancelled.set(model.cancelled.get());
            model.recordingInfo.postValue(new EditRecordingActivity.EditRecordingViewModel.RecordingInfo(sampleRate, stereo, durationMs, processor));
            infoPosted = true;

            processor.process(source);
        } catch (Exception e) {
            if (infoPosted) {
                // Editing still works without (the rest of) the waveform.
                Logger2.logErrorMessageWithThrowable("Couldn't read the waveform of " + uri, e);
            } else {
                Logger2.logErrorMessageWithThrowable("Couldn't load " + uri + " for editing", e);
                if (!model.cancelled.get()) {
                    model.sideEffects.dispatch(false);
                }
            }
        }
    }
}

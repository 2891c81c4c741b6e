package unnamed;

import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.edit.EditRecordingIntentService;

import java.util.Locale;

/**
 * Saves the cuts into the original recording itself (RecordingCutApplier): WAV, MP3 and AAC files
 * are cut in place, MP4/M4A files are rewritten and then replace the original.
 */
public final class ModifyExistingTask implements Runnable {
    public final EditRecordingIntentService service;
    public final Uri uri;
    public final Uri parentUri;
    public final AudioEffect2[] cuts;
    public final long durationMs;
    public final int sampleRate;

    public ModifyExistingTask(EditRecordingIntentService service, Uri uri, Uri parentUri, AudioEffect2[] cuts, long durationMs, int sampleRate) {
        this.service = service;
        this.uri = uri;
        this.parentUri = parentUri;
        this.cuts = cuts;
        this.durationMs = durationMs;
        this.sampleRate = sampleRate;
    }

    @Override
    public final void run() {
        final String fileName = FileUtils.getFileName(service, uri);
        final String format = AppUtils.getFileExtension(fileName).toLowerCase(Locale.US);
        Logger2.logInfo("Modifying " + uri + " (" + format + ", " + durationMs + " ms at " + sampleRate + " Hz)");
        service.finishSave(uri, uri, new RecordingCutApplier(service, uri, parentUri, fileName, format, cuts, durationMs));
    }
}

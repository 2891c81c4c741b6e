package unnamed;

import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.edit.EditRecordingIntentService;

import java.io.IOException;
import java.util.Locale;

/**
 * Saves the cuts as a new recording next to the original, in the same format: "Memo.m4a" becomes
 * "Memo (edited).m4a" (a free variant of that name). The original is left as it was. A copy that
 * fails half-way is deleted.
 */
public final class SaveAsNewTask implements Runnable {
    public final EditRecordingIntentService service;
    public final Uri uri;
    public final Uri parentUri;
    public final AudioEffect2[] cuts;
    public final long durationMs;
    public final int sampleRate;

    public SaveAsNewTask(EditRecordingIntentService service, Uri uri, Uri parentUri, AudioEffect2[] cuts, long durationMs, int sampleRate) {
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
        final String extension = AppUtils.getFileExtension(fileName);
        final String newFileName = service.buildNewFileName(cuts, extension, AppUtils.removeExtension(fileName));
        final CutRecordingCallback cutter = new CutRecordingCallback(service, uri, extension.toLowerCase(Locale.US), cuts, durationMs);
        service.saveAsNewRecording(uri, parentUri, newFileName, deletingOnFailure(service, cutter));
    }

    /**
     * Runs callback on the new file, deleting the file if callback fails; the failure is then
     * passed on.
     */
    public static EditRecordingIntentService.UriCallback deletingOnFailure(final EditRecordingIntentService service,
                                                                         final EditRecordingIntentService.UriCallback callback) {
        return new EditRecordingIntentService.UriCallback() {
            @Override
            public void onSaved(Uri newUri) throws IOException {
                try {
                    callback.onSaved(newUri);
                } catch (IOException | RuntimeException e) {
                    Logger2.logErrorMessageWithThrowable("Couldn't write " + newUri + "; deleting it", e);
                    if (!FileUtils.delete(service, newUri)) {
                        Logger2.logError("Couldn't delete " + newUri);
                    }
                    throw e;
                }
            }
        };
    }
}

package unnamed;

import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.edit.EditRecordingIntentService;

import java.io.IOException;
import java.util.Locale;

/**
 * Saves the recording with the cuts taken out as a new recording in another format, next to the
 * original: "Memo.wav" saved as mp3 becomes "Memo (edited).mp3" (without cuts "Memo.mp3"). A
 * bitrate of 0 picks the format's default. The original is left as it was.
 */
public final class SaveAsNewWithFormatTask implements Runnable {
    public final EditRecordingIntentService service;
    public final Uri uri;
    public final Uri parentUri;
    public final AudioEffect2[] cuts;
    public final long durationMs;
    public final int sampleRate;
    public final String targetFileType;
    public final int targetBitRate;

    public SaveAsNewWithFormatTask(EditRecordingIntentService service, Uri uri, Uri parentUri, AudioEffect2[] cuts,
                                   long durationMs, int sampleRate, String targetFileType, int targetBitRate) {
        this.service = service;
        this.uri = uri;
        this.parentUri = parentUri;
        this.cuts = cuts;
        this.durationMs = durationMs;
        this.sampleRate = sampleRate;
        this.targetFileType = targetFileType;
        this.targetBitRate = targetBitRate;
    }

    @Override
    public final void run() {
        saveWithFormat(service, uri, parentUri, cuts, targetFileType, targetBitRate);
    }

    /**
     * Writes a new recording of type targetFileType from uri without the cuts; see
     * EditRecordingIntentService.saveEdits. Shared with ConvertRecordingsTask, which passes no
     * cuts.
     */
    public static void saveWithFormat(final EditRecordingIntentService service, final Uri uri, Uri parentUri,
                                      final AudioEffect2[] cuts, final String targetFileType, final int targetBitRate) {
        final String fileName = FileUtils.getFileName(service, uri);
        final String sourceFileType = AppUtils.getFileExtension(fileName).toLowerCase(Locale.US);
        final String targetType = targetFileType.toLowerCase(Locale.US);
        final String newFileName = service.buildNewFileName(cuts, targetType, AppUtils.removeExtension(fileName));
        service.saveAsNewRecording(uri, parentUri, newFileName, SaveAsNewTask.deletingOnFailure(service,
                new EditRecordingIntentService.UriCallback() {
                    @Override
                    public void onSaved(Uri newUri) throws IOException {
                        // The source's channel layout is kept.
                        service.saveEdits(uri, newUri, sourceFileType, cuts, targetType, targetBitRate, false);
                    }
                }));
    }
}

package unnamed;

import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.edit.EditRecordingIntentService;

import java.util.ArrayList;

/**
 * Converts each recording to targetFileType as a new recording in parentUri ("Memo.wav" to
 * "Memo.mp3"), one after the other, naming the recording being converted in the service's
 * notification. The originals are left as they were; a failure is reported and the next
 * recording is converted.
 */
public final class ConvertRecordingsTask implements Runnable {
    public final EditRecordingIntentService service;
    public final ArrayList<Uri> uris;
    public final Uri parentUri;
    public final String targetFileType;
    public final int targetBitRate;

    public ConvertRecordingsTask(EditRecordingIntentService service, ArrayList<Uri> uris, Uri parentUri,
                                 String targetFileType, int targetBitRate) {
        this.service = service;
        this.uris = uris;
        this.parentUri = parentUri;
        this.targetFileType = targetFileType;
        this.targetBitRate = targetBitRate;
    }

    @Override
    public final void run() {
        for (int i = 0; i < uris.size(); i++) {
            final Uri uri = uris.get(i);
            if (i > 0) {
                // The first name is already shown by runInForeground.
                service.startForeground(24, service.notificationHelper.buildEditingNotification(FileUtils.getFileName(service, uri)));
            }
            Logger2.logInfo("Converting " + uri + " (" + (i + 1) + " of " + uris.size() + ") to " + targetFileType);
            SaveAsNewWithFormatTask.saveWithFormat(service, uri, parentUri, new AudioEffect2[0], targetFileType, targetBitRate);
        }
    }
}

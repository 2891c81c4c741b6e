package unnamed;

import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.edit.EditRecordingIntentService;
import com.jimurecord.phoenix.R;

/**
 * Posted to the main thread when the file for a new recording made from existingUri couldn't be
 * created: the original is shown as idle again and the error is reported as in ShowSaveErrorTask.
 */
public final class SaveAsNewErrorTask implements Runnable {
    public final EditRecordingIntentService service;
    public final Uri existingUri;
    public final Exception exception;

    public SaveAsNewErrorTask(EditRecordingIntentService service, Uri existingUri, Exception exception) {
        this.service = service;
        this.existingUri = existingUri;
        this.exception = exception;
    }

    @Override
    public final void run() {
        service.indeterminateProgress.removeLiveData(existingUri);
        RecorderHelpers.broadcastAction(service, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
        ShowSaveErrorTask.showError(service,
                service.getString(R.string.couldNotSaveCopy, FileUtils.getDisplayName(service, existingUri)), exception);
    }
}

package unnamed;

import android.net.Uri;
import android.text.format.Formatter;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.jimurecord.phoenix.R;

/**
 * There isn't enough free space left in the recordings folder to record, or to go on recording.
 * Shown in the app when a screen is attached, otherwise as a toast, with the folder, the space a
 * recording needs and the space left.
 */
public final class NoSpaceNotifier implements Runnable {
    public final RecorderManager.RecorderCallbacks callbacks;

    public NoSpaceNotifier(RecorderManager.RecorderCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        final RecordingController controller = (RecordingController) callbacks;
        final RecorderService service = (RecorderService) controller.serviceCallbacks;
        final Uri folder = controller.recorder.storageFolders.getHomeFolder();
        final String folderName = FileUtils.getDisplayName(service, folder);
        final long freeBytes = Math.max(0L, FileUtils.getFreeSpace(service, folder));
        service.messages.showMessage(service.getString(R.string.notEnoughSpace,
                folderName != null ? folderName : String.valueOf(folder),
                Formatter.formatShortFileSize(service, PeriodicUpdateTask.STOP_BELOW_FREE_BYTES),
                Formatter.formatShortFileSize(service, freeBytes)));
    }
}

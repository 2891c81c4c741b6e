package unnamed;

import android.net.Uri;

/**
 * Tells the user which permission is missing for recording into folder.
 */
public final class PermissionDeniedNotifier implements Runnable {
    public final RecorderManager manager;
    public final Uri folder;

    public PermissionDeniedNotifier(RecorderManager manager, Uri folder) {
        this.manager = manager;
        this.folder = folder;
    }

    @Override
    public void run() {
        ((RecordingController) manager.callbacks).checkPermissions(folder);
    }
}

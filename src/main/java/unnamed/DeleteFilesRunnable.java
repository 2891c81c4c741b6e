/*
 * Permanently deletes each given file through FileUtils.delete with the controller's manager
 * context. It counts the successes and collects the failures, then posts a single callback to the
 * controller's handler, so onDeleteResult receives the final count and the failed list together.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Deletes recently deleted files for good (a folder with everything in it) and reports how many
 * went and which could not be deleted, through the controller's handler.
 */
public final class DeleteFilesRunnable implements Runnable {
    public final RecentlyDeletedController controller;
    public final Collection<RecentlyDeletedManager.RecentlyDeletedFile> files;

    public DeleteFilesRunnable(RecentlyDeletedController controller,
                               Collection<RecentlyDeletedManager.RecentlyDeletedFile> files) {
        this.controller = controller;
        this.files = files;
    }

    @Override
    public void run() {
        Logger2.logInfo("User requested to permanently delete " + files);
        int deleted = 0;
        final List<RecentlyDeletedManager.RecentlyDeletedFile> failed = new ArrayList<>();
        for (RecentlyDeletedManager.RecentlyDeletedFile file : files) {
            if (FileUtils.delete(controller.manager.context, file.uri)) {
                Logger2.logInfo("Permanently deleted recently deleted file " + file.uri);
                deleted++;
            } else {
                Logger2.logError("Couldn't permanently delete recently deleted file " + file.uri);
                // A failure doesn't stop the loop, so every file is attempted.
                failed.add(file);
            }
        }
        // The anonymous Runnable can capture only an effectively final value, and deleted changes
        // inside the loop.
        final int deletedCount = deleted;
        controller.handler.post(new Runnable() {
            @Override
            public void run() {
                controller.onDeleteResult(deletedCount, failed);
            }
        });
    }
}

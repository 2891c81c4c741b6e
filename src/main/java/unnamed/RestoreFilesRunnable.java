/*
 * Restores recently deleted files on whichever thread runs it and reports back through the
 * controller's handler. Each requested file is renamed back to its original name with
 * FileUtils.renameDocument, and a non-null result URI counts as restored while null counts as
 * failed. The collected RestoreResult is posted as a DeliverRestoreResult to controller.handler.
 */
package unnamed;

import android.net.Uri;

import java.util.Collection;
import java.util.Objects;

public final class RestoreFilesRunnable implements Runnable {
    public final RecentlyDeletedController owner;
    public final Collection files;
    public RestoreFilesRunnable(RecentlyDeletedController owner, Collection files) {
        this.owner = owner;
        this.files = files;
    }

    public final void run() {
        RecentlyDeletedController controller = this.owner;
        Collection requested = this.files;
        Objects.requireNonNull(controller);
        Logger2.logInfo("User requested to recover " + requested);
        RecentlyDeletedController.RestoreResult result = new RecentlyDeletedController.RestoreResult();

        // Each element must be a RecentlyDeletedFile; any other type throws ClassCastException.
        for (RecentlyDeletedManager.RecentlyDeletedFile file : (Collection<RecentlyDeletedManager.RecentlyDeletedFile>) requested) {
            RecentlyDeletedManager manager = controller.manager;
            Objects.requireNonNull(manager);
            String originalName = file.getOriginalName();
            Uri restoredUri = FileUtils.renameDocument(manager.context, file.uri, originalName);
            if (restoredUri != null) {
                StringBuilder message = new StringBuilder();
                message.append("Restored recently deleted file: renamed file ");
                message.append(file.uri);
                message.append(" to ");
                message.append(restoredUri);
                Logger2.logInfo(message.toString());
            } else {
                StringBuilder message = StringHelper.newBuilderOne("Couldn't restore recently deleted file: ");
                message.append(file.uri);
                Logger2.logError(message.toString());
                restoredUri = null;
            }

            if (restoredUri != null) {
                // A restored entry records the original name and the old URI, not the new URI
                // returned by the rename.
                result.restored.add(new RecentlyDeletedController.RestoredFile(file.getOriginalName(), file.uri));
            } else {
                result.failed.add(file);
            }
        }

        // Posted once, after all files, so both lists are complete; an empty collection still
        // posts an empty result.
        controller.handler.post(new DeliverRestoreResult(controller, result));
    }
}

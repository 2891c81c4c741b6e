/*
 * Toggles a URI in the ExportWorker's selection and reports the change through the worker's
 * handler. Adding a URI also looks up its display name before posting, on whichever thread runs
 * this task. Removing one reports whether the selection is now empty.
 */
package unnamed;

import android.net.Uri;

public final class PrefetchTask implements Runnable {
    public final ExportWorker owner;
    public final Uri uri;

    public PrefetchTask(ExportWorker exportWorker, Uri uri) {
        this.owner = exportWorker;
        this.uri = uri;
    }

    @Override
    public final void run() {
        ExportWorker exportWorker = this.owner;
        Uri uri = this.uri;
        if (!exportWorker.selection.contains(uri)) {
            exportWorker.selection.add(uri);
            String name = FileUtils.getDisplayName(exportWorker.context, uri);
            exportWorker.handler.post(new SelectionAddedTask(exportWorker, uri, name));
            return;
        }
        exportWorker.selection.remove(uri);
        boolean isEmpty = exportWorker.selection.isEmpty();
        exportWorker.handler.post(new SelectionRemovedTask(exportWorker, uri, isEmpty));
    }
}

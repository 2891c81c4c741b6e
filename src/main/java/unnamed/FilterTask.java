/*
 * Runnable step that reads every URI stored in the ExportWorker's database and keeps only those
 * whose targets no longer exist in the worker's context. It then passes that list to a new
 * CollectRecordsTask on the worker's executor.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterTask implements Runnable {
    public final ExportWorker task;

    public FilterTask(ExportWorker task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ExportWorker exportWorker = this.task;
        List<Uri> uris = exportWorker.database.getUris();
        ArrayList arrayList = new ArrayList();
        Iterator<Uri> it = uris.iterator();
        while (it.hasNext()) {
            Uri next = it.next();
            if (!FileUtils.exists(exportWorker.context, next)) {
                arrayList.add(next);
            }
        }
        exportWorker.executor.execute(new CollectRecordsTask(exportWorker, arrayList));
    }
}

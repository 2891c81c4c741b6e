/*
 * Applies a mapping from old URIs to ShareItems to the FileDatabase: for each entry both URIs
 * become canonical paths, any record at the new path is deleted, and the old path is renamed to
 * the new one.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

public final class UriRecordWriter implements Runnable {
    public final FileDatabase store;
    public final Map entries;

    public UriRecordWriter(FileDatabase store, Map entries) {
        this.store = store;
        this.entries = entries;
    }

    @Override
    public final void run() {
        final var mapping = entries;
        final var deleteStatement = store.deleteFileStatement.getStatement();
        final var renameStatement = store.renamePathStatement.getStatement();

        // The same two statements are rebound and run for every entry, delete before rename each
        // time.
        for (var entry : (Set<Map.Entry>) mapping.entrySet()) {
            final var fromPath = AppUtils.toCanonicalPath((Uri) entry.getKey());
            final var toPath = AppUtils.toCanonicalPath(((ShareItem) entry.getValue()).uri);

            deleteStatement.bindString(1, toPath);
            deleteStatement.execute();
            renameStatement.bindString(1, toPath);
            renameStatement.bindString(2, fromPath);
            renameStatement.execute();
        }
    }
}

package unnamed;

import java.io.File;

/**
 * A set of cached files that is pruned by age.
 */
public interface CacheStore {
    /**
     * Returns the files the store holds now; empty when there are none.
     */
    File[] getEntries();

    /**
     * Deletes each entry last modified before the given time. A folder is deleted with its
     * contents. Entries that can't be deleted are left in place.
     *
     * @param entries the files to check
     * @param before  a time in milliseconds since the epoch
     */
    static void deleteOlderThan(File[] entries, long before) {
        for (File entry : entries) {
            if (entry.lastModified() < before) {
                deleteTree(entry);
            }
        }
    }

    /**
     * Deletes a file, or a folder after its contents.
     */
    static void deleteTree(File file) {
        final File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        if (!file.delete() && file.exists()) {
            Logger2.logWarning("Could not delete cached file " + file);
        }
    }
}

package unnamed;

import java.io.File;

/**
 * A folder of temporary files that the app writes for sharing.
 */
public interface FileCache {
    /**
     * Returns the cache folder, created if it is missing.
     */
    File getDirectory();

    /**
     * Deletes every file in the cache folder.
     */
    void clear();
}

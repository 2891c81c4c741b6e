package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's share cache: a folder under the app's cache directory that holds the copies made
 * for sharing, such as recordings transcoded before they are sent. A new share clears it first,
 * and the daily cleanup removes entries older than a day, so a receiving app still has time to
 * read them.
 */
public final class TokenVault implements FileCache, CacheStore {
    /**
     * Name of the folder inside the app's cache directory.
     */
    public static final String DIRECTORY_NAME = "shared";

    public final File directory;

    public TokenVault(Context context) {
        this.directory = new File(context.getCacheDir(), DIRECTORY_NAME);
    }

    @Override
    public synchronized File getDirectory() {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            Logger2.logWarning("Could not create cache folder " + directory);
        }
        return directory;
    }

    @Override
    public synchronized void clear() {
        CacheStore.deleteOlderThan(getEntries(), Long.MAX_VALUE);
    }

    @Override
    public synchronized File[] getEntries() {
        final File[] entries = directory.listFiles();
        return entries != null ? entries : new File[0];
    }
}

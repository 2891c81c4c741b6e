package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * The children of a folder on the local file system; names are matched as the file system
 * matches them.
 */
public final class LocalFileWrapper implements DocumentFileWrapper {
    public final File directory;

    public LocalFileWrapper(File directory) {
        this.directory = directory;
    }

    @Override
    public Uri findUri(String displayName) {
        final File file = new File(directory, displayName);
        return file.exists() ? Uri.fromFile(file) : null;
    }
}

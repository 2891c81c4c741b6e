package unnamed;

import android.net.Uri;

/**
 * A folder walk that only wants the files: each file's URI is collected, and the folder structure
 * is ignored.
 */
public abstract class UriSink extends DirectoryVisitor {
    public abstract void collect(Uri uri);

    @Override
    public void visitFile(Uri file, String name) {
        collect(file);
    }
}

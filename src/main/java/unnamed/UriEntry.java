package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * A file found below a folder, with where it was: the names of the folders it is in, innermost
 * first, followed by its own name. An empty path stands for the walked item itself.
 */
public final class UriEntry {
    public final Uri uri;
    public final List<String> path;

    public UriEntry(Uri uri, List<String> path) {
        this.uri = uri;
        this.path = path;
    }
}

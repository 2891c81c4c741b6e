package unnamed;

import android.net.Uri;

/**
 * A file chosen for import: its URI, its name with an extension, and its size in bytes, or null
 * when the size is unknown.
 */
public final class FileInfo {
    public final Uri uri;
    public final String name;
    public final Long size;

    public FileInfo(Uri uri, String name, Long size) {
        this.uri = uri;
        this.name = name;
        this.size = size;
    }
}

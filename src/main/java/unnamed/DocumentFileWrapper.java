package unnamed;

import android.net.Uri;

/**
 * The children of one folder, looked up by display name.
 */
public interface DocumentFileWrapper {
    /**
     * The child with this display name, or null when the folder has none.
     */
    Uri findUri(String displayName);
}

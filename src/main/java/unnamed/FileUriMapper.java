/*
 * Returns a map from each stored URI to a ShareItem holding the rebased file URI, named by its
 * last path segment; the base kept at construction is the old one and the baseUri argument is the
 * new one.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/*
 * Maps each file URI to a file URI whose path has the old base path replaced by the new one.
 */
public final class FileUriMapper implements UriResultProvider {
    public final Uri baseUri;
    public final ArrayList fileUris;

    public FileUriMapper(Uri baseUri, ArrayList fileUris) {
        this.baseUri = baseUri;
        this.fileUris = fileUris;
    }

    @Override
    public final Map fetchEntries(Uri baseUri, String bucket) {
        final var mapping = new HashMap();
        final var oldBase = this.baseUri;
        final var oldBasePath = oldBase.getPath();

        // A base or file URI without a path throws NullPointerException, aborting the whole
        // mapping.
        Objects.requireNonNull(oldBasePath);

        final var newBase = baseUri;
        final var newBasePath = newBase.getPath();
        Objects.requireNonNull(newBasePath);

        for (var oldUri : (ArrayList<Uri>) fileUris) {
            final var path = oldUri.getPath();
            Objects.requireNonNull(path);
            // replace swaps every occurrence, not only a leading one: old /a and new /b turn
            // /a/x/a into /b/x/b.
            final var newPath = path.replace(oldBasePath, newBasePath);

            final var newUri = new Uri.Builder()
                    .scheme("file")
                    .authority("")
                    .path(newPath)
                    .build();

            // A URI listed twice yields one entry, the later put replacing the earlier.
            mapping.put(oldUri, new ShareItem(newUri, newUri.getLastPathSegment()));
        }

        return mapping;
    }
}

/*
 * Walks a list of path segments from a starting document URI, resolving one name per level to a
 * child URI. Folder listings and name lookups are both cached in HashMaps, so repeated lookups in
 * the same folder skip the listing query.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZipPathResolver {
    public final Context context;

    public final HashMap<Uri, ArrayList<DocumentFileUtils.DocumentEntry>> uriToEntries = new HashMap<>();
    public final HashMap<ShareItem, ShareItem> resolvedEntries = new HashMap<>();

    public ZipPathResolver(Context context) {
        this.context = context;
    }

    public final ShareItem resolvePath(Uri fileUri, List<String> pathSegments, int i) {

        final String name = pathSegments.get(i);
        final ShareItem key = new ShareItem(fileUri, name);
        // Keyed by parent URI plus name; a hit skips both listing and search.
        ShareItem contentTreeNode = resolvedEntries.get(key);

        if (contentTreeNode == null) {
            // Lazy-load the entries
            ArrayList<DocumentFileUtils.DocumentEntry> entries = uriToEntries.get(fileUri);
            if (entries == null) {
                entries = DocumentFileUtils.listEntries(context, fileUri);
                // A null listing is not cached, so the next call lists that folder again.
                if (entries != null) {
                    uriToEntries.put(fileUri, entries);
                }
            }

            if (entries != null) {
                // Linear search, stopping at the first entry with the wanted name
                for (DocumentFileUtils.DocumentEntry entry : entries) {
                    if (entry.document.info.name.equals(name)) {
                        contentTreeNode = new ShareItem(entry.uri, name);
                        resolvedEntries.put(key, contentTreeNode);
                        break;
                    }
                }
            }
        }

        // Any unmatched segment ends the walk with null after logging.
        if (contentTreeNode == null) {
            Logger2.logInfo("Couldn't find entry with name " + name + " in search dir " + fileUri);
            return null;
        }

        // For example, segments [a, b] at index 0 find a, then recurse with a's URI and index 1 to
        // find and return b.
        if (i == pathSegments.size() - 1) {
            // Found it
            return contentTreeNode;
        } else {
            // Recurse
            return resolvePath(contentTreeNode.uri, pathSegments, i + 1);
        }
    }
}

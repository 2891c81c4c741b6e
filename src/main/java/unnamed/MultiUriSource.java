package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The files of a document tree that was moved or copied, found again below the tree's new place
 * by their folder names and file names. Files that can't be found there are left out.
 */
public final class MultiUriSource implements UriResultProvider {
    public final Context context;
    public final ArrayList<UriEntry> entries;
    public final Uri sourceUri;

    public MultiUriSource(Context context, ArrayList<UriEntry> entries, Uri sourceUri) {
        this.context = context;
        this.entries = entries;
        this.sourceUri = sourceUri;
    }

    /**
     * Maps each old file URI to its new URI and name below newBase. An entry without a path is the
     * source itself, which is now newBase with the given name.
     */
    @Override
    public Map<Uri, ShareItem> fetchEntries(Uri newBase, String displayName) {
        final Map<Uri, ShareItem> mapping = new HashMap<>();
        for (UriEntry entry : entries) {
            final List<String> path = entry.path;
            if (path.isEmpty()) {
                mapping.put(entry.uri, new ShareItem(newBase, displayName));
                continue;
            }
            // The folder names are innermost first, so they are followed from the end.
            Uri current = newBase;
            for (int i = path.size() - 2; i >= 0 && current != null; i--) {
                current = findChild(current, path.get(i));
            }
            final String name = path.get(path.size() - 1);
            if (current != null) {
                current = findChild(current, name);
            }
            if (current != null) {
                mapping.put(entry.uri, new ShareItem(current, name));
            }
        }
        return mapping;
    }

    private Uri findChild(Uri folder, String name) {
        final ArrayList<FileUtils.QueryResult> children = FileUtils.queryChildren(context, folder, DocumentColumn.NAME);
        if (children != null) {
            for (FileUtils.QueryResult child : children) {
                if (name.equals(child.info.metadata.name)) {
                    return child.uri;
                }
            }
        }
        return null;
    }
}

/*
 * Returns Drive files one at a time across the pages of a file listing. It starts with the root
 * page's files. When those run out and the current page has a next-page token, it fetches the next
 * page by running a ListDriveFilesTask through AppUtils.executeDriveCall. current and nodes are
 * replaced together, so the token always comes from the page being iterated. fetch returns null
 * once no file is left and no token remains.
 */
package unnamed;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.Iterator;

public class ChainedNodeIterator implements RecordIterable.PrefetchingIterator.ItemSource {
    public final FileList root;
    public final DriveClientFactory resolver;

    public final String prefix;
    public final String suffix;

    public FileList current;
    public Iterator<File> nodes;

    public ChainedNodeIterator(
            FileList root, DriveClientFactory resolver, String prefix, String suffix) {
        super();

        this.root = root;
        this.resolver = resolver;

        this.prefix = prefix;
        this.suffix = suffix;

        this.current = root;
        this.nodes = root.getFiles().iterator();
    }

    @Override
    public File fetch() {
        // At most one page is fetched per call. If that page comes back with no files, this call
        // returns null.
        if (!nodes.hasNext() && current.getNextPageToken() != null) {
            String token = current.getNextPageToken();

            // The task receives this iterator, the resolver, prefix, token and suffix. Its result
            // is cast to FileList.
            nodes =
                    (current =
                            (FileList) AppUtils.executeDriveCall(
                                    new ListDriveFilesTask(
                                            this,
                                            resolver,
                                            prefix,
                                            token,
                                            suffix))).getFiles().iterator();
        }

        if (nodes.hasNext()) {
            return nodes.next();
        } else {
            return null;
        }
    }
}

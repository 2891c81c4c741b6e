package unnamed;

import java.util.Iterator;

/**
 * Yields nodes page by page, fetching the next page with the current page's token once its nodes
 * run out.
 */
public class ChainedNodeIterator implements PrefetchingIterator.Loader.ItemSource {
    public final l14 root;
    public final DriveClientFactory resolver;

    public final String prefix;
    public final String suffix;

    public l14 current;
    public Iterator<k14> nodes;

    public ChainedNodeIterator(
            l14 root, DriveClientFactory resolver, String prefix, String suffix) {
        super();

        this.root = root;
        this.resolver = resolver;

        this.prefix = prefix;
        this.suffix = suffix;

        this.current = root;
        this.nodes = root.h().iterator();
    }

    @Override
    public k14 fetch() {
        if (!nodes.hasNext() && current.i() != null) {
            String token = current.i();

            nodes =
                    (current =
                            (l14) AppUtils.executeDriveCall(
                                    new ListDriveFilesTask(
                                            this,
                                            resolver,
                                            prefix,
                                            suffix,
                                            token))).h().iterator();
        }

        if (nodes.hasNext()) {
            return nodes.next();
        } else {
            // Null marks the end of the listing.
            return null;
        }
    }
}

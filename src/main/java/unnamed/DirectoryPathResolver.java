package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

/**
 * Resolves segments as nested directories under root, creating any that are missing, and returns
 * the deepest node. Empty segments return root.
 */
public final class DirectoryPathResolver implements RemoteCall2 {
    public final DriveSource root;
    public final String[] segments;

    public DirectoryPathResolver(DriveSource root, String[] segments) {
        this.root = root;
        this.segments = segments;
    }

    @Override // unnamed.RemoteCall2
    public final Object run() {
        DriveSource node = this.root;
        String[] pathSegments = this.segments;
        Objects.requireNonNull(node);
        ArrayDeque<String> remaining = new ArrayDeque<>(Arrays.asList(pathSegments));
        // Walk down through the directories that already exist
        while (!remaining.isEmpty()) {
            String target = (String) remaining.peekFirst();
            Objects.requireNonNull(target);
            ResultIterator<DriveEntry> iterator = ((RecordIterable) AppUtils.executeDriveCall(new ListChildrenCall(node))).iterator();
            DriveSource childNode = null;
            while (true) {
                RecordIterable.ConvertingIterator it = (RecordIterable.ConvertingIterator) iterator;
                if (!it.hasNext()) {
                    break;
                }
                DriveEntry entry = (DriveEntry) it.next();
                // The comparison ignores case under Locale.US, so the result does not depend on
                // the device locale. Deleted entries and non-directories are skipped, and the
                // first match wins.
                if (!entry.metadata().deleted && entry.metadata().type == CloudFile.EntryType.DIR && entry.metadata().name.toLowerCase(Locale.US).equals(target.toLowerCase(Locale.US))) {
                    childNode = entry.source;
                    break;
                }
            }
            // Once a segment is missing, every later one must be created too.
            if (childNode == null) {
                break;
            }
            remaining.removeFirst();
            node = childNode;
        }
        // Create the missing directories
        while (!remaining.isEmpty()) {
            // Folders are created with the segment's own case.
            String segmentToCreate = (String) remaining.removeFirst();
            Objects.requireNonNull(node);
            node = (DriveSource) AppUtils.executeDriveCall(new CreateFolderCall(node, segmentToCreate));
        }
        return node;
    }
}

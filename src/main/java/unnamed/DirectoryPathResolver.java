/*
 * Resolves a list of folder names under root to the deepest folder, creating any that are missing,
 * and returns that folder. Each existing level is found by listing the current node's children
 * through AppUtils.executeDriveCall, and each missing level is created inside the one before it,
 * so the result is root itself when segments is empty.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

public final class DirectoryPathResolver implements DriveTask {
    public final GoogleDriveFile root;
    public final String[] segments;

    public DirectoryPathResolver(GoogleDriveFile root, String[] segments) {
        this.root = root;
        this.segments = segments;
    }

    @Override // unnamed.DriveTask
    public final Object run() {
        GoogleDriveFile node = this.root;
        String[] pathSegments = this.segments;
        Objects.requireNonNull(node);
        ArrayDeque<String> remaining = new ArrayDeque<>(Arrays.asList(pathSegments));
        // Walk down through the directories that already exist
        while (!remaining.isEmpty()) {
            String target = (String) remaining.peekFirst();
            Objects.requireNonNull(target);
            Iterator<DriveEntryFactory> iterator = ((RecordIterable) AppUtils.executeDriveCall(new DriveListingTask(node))).iterator();
            GoogleDriveFile childNode = null;
            while (true) {
                RecordIterable.ConvertingIterator it = (RecordIterable.ConvertingIterator) iterator;
                if (!it.hasNext()) {
                    break;
                }
                DriveEntryFactory entry = it.next();
                // Deleted entries and non-directories are skipped; names match ignoring case under
                // Locale.US, and the first match in listing order wins when several exist.
                if (!entry.metadata().deleted && entry.metadata().type == CloudFile.EntryType.DIR && entry.metadata().name.toLowerCase(Locale.US).equals(target.toLowerCase(Locale.US))) {
                    childNode = entry.driveService;
                    break;
                }
            }
            if (childNode == null) {
                // Once one level is missing, no deeper level is searched, since nothing can exist
                // under a folder that is not there.
                break;
            }
            remaining.removeFirst();
            node = childNode;
        }
        // Create the missing directories
        while (!remaining.isEmpty()) {
            String segmentToCreate = (String) remaining.removeFirst();
            Objects.requireNonNull(node);
            node = (GoogleDriveFile) AppUtils.executeDriveCall(new DriveFolderTask(node, segmentToCreate));
        }
        return node;
    }
}

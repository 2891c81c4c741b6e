package unnamed;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

/**
 * Visits the children of one folder during a DirectoryScanner scan. Recordings are added to
 * entries; subfolders are collected in subdirectories for the scanner to descend into. Excluded
 * URIs, files in the recently deleted area and, unless includeAll is set, hidden children (a
 * leading dot) are skipped. Roots of other storage volumes are not descended into, since they are
 * scanned as locations of their own.
 */
public final class ChildVisitor implements FileUtils.QueryHandler {
    public final DirectoryScanner scanner;
    public final Set<Uri> excluded;
    public final boolean includeAll;
    public final ArrayList<DirectoryScanner.ScanEntry> entries;
    public final Uri parentUri;
    public final Location location;
    public final String path;
    public final String displayPath;
    public final Set<Uri> storageUris;
    public final ArrayList<FileUtils.QueryResult> subdirectories;

    public ChildVisitor(DirectoryScanner scanner, Set<Uri> excluded, boolean includeAll,
                        ArrayList<DirectoryScanner.ScanEntry> entries, Uri parentUri, Location location,
                        String path, String displayPath, Set<Uri> storageUris,
                        ArrayList<FileUtils.QueryResult> subdirectories) {
        this.scanner = scanner;
        this.excluded = excluded;
        this.includeAll = includeAll;
        this.entries = entries;
        this.parentUri = parentUri;
        this.location = location;
        this.path = path;
        this.displayPath = displayPath;
        this.storageUris = storageUris;
        this.subdirectories = subdirectories;
    }

    @Override
    public boolean handle(FileUtils.QueryResult result) {
        final Uri uri = result.uri;
        final String name = result.info.metadata.name;
        if (name == null || excluded.contains(uri)) {
            return false;
        }
        final boolean hidden = result.info.metadata.isHidden != null
                ? result.info.metadata.isHidden : name.startsWith(".");
        if (hidden && !includeAll) {
            return false;
        }
        if (result.info.isDirectory(scanner.context)) {
            if (!storageUris.contains(uri)) {
                subdirectories.add(result);
            }
            return true;
        }
        if (RecentlyDeletedManager.isRecentlyDeletedName(name) || !AndroidUtils.isRecognizedExtension(name)) {
            return false;
        }
        // The entry records the folder it was found in and that folder's path within the
        // location, as stored and as shown.
        entries.add(new DirectoryScanner.ScanEntry(uri, parentUri, name, mimeTypeOf(name), location, path, displayPath));
        return true;
    }

    private static String mimeTypeOf(String name) {
        final int dot = name.lastIndexOf('.');
        final String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.US) : "";
        final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null ? mimeType : "application/octet-stream";
    }
}

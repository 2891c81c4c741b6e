package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The recovery and shortcut code's names for FileUtils operations; each call is the FileUtils one.
 */
public final class DocumentFileUtils {
    private DocumentFileUtils() {
    }

    /**
     * A child found by listEntries: its URI and what the listing read about it.
     */
    public static final class DocumentEntry extends FileUtils.QueryResult {
        public DocumentEntry(Uri uri, FileUtils.DocumentInfo info) {
            super(uri, info);
        }
    }

    public static boolean exists(Context context, Uri uri) {
        return FileUtils.exists(context, uri);
    }

    public static boolean delete(Context context, Uri uri) {
        return FileUtils.delete(context, uri);
    }

    public static String getDisplayName(Context context, Uri uri) {
        return FileUtils.getDisplayName(context, uri);
    }

    public static Uri createFile(Context context, Uri parent, String name) throws IOException {
        return FileUtils.createFile(context, parent, name);
    }

    /**
     * Moves source from sourceParent to targetParent under a free name based on newName; null when
     * it couldn't be moved.
     */
    public static Uri moveFile(Context context, Uri source, Uri sourceParent, Uri targetParent, String newName) {
        return FileUtils.moveFile(context, source, sourceParent, targetParent, newName);
    }

    /**
     * True when child is parent or lies below it.
     */
    public static boolean isChildOf(Context context, Uri child, Uri parent) {
        return FileUtils.isWithin(context, child, parent);
    }

    /**
     * All children of a folder with their names; null when the folder can't be listed.
     */
    public static ArrayList<DocumentEntry> listEntries(Context context, Uri folder) {
        ArrayList<FileUtils.QueryResult> results = FileUtils.queryChildren(context, folder);
        if (results == null) {
            return null;
        }
        ArrayList<DocumentEntry> entries = new ArrayList<>(results.size());
        for (FileUtils.QueryResult result : results) {
            entries.add(new DocumentEntry(result.uri, result.info));
        }
        return entries;
    }
}

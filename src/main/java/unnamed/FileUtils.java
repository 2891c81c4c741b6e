package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * File operations on the two kinds of URI the app stores: plain file:// URIs and Storage Access
 * Framework document URIs (content://, usually built from a persisted tree). Other content URIs,
 * such as shared or imported files, support the read-only operations. Operations that can fail
 * report it in their result (false, null, 0 or -1, as documented) rather than by throwing, unless
 * they declare IOException.
 */
public final class FileUtils {
    /**
     * Tree URIs from ACTION_OPEN_DOCUMENT_TREE, and persisting grants to them, exist from API 21.
     */
    public static final boolean supportsTreeUris = Build.VERSION.SDK_INT >= 21;
    public static final boolean supportsDocumentTrees = supportsTreeUris;
    public static final boolean SUPPORTS_PERSISTED_URIS = supportsTreeUris;

    private static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";

    private FileUtils() {
    }

    /**
     * The values read for one document in a listing. Each value is null unless its column was
     * requested; the name is always read.
     */
    public static final class Metadata {
        public final String name;
        public final Boolean isDirectory;
        public final Boolean isHidden;
        public final Long length;
        public final Long lastModified;

        public Metadata(String name, Boolean isDirectory, Boolean isHidden, Long length, Long lastModified) {
            this.name = name;
            this.isDirectory = isDirectory;
            this.isHidden = isHidden;
            this.length = length;
            this.lastModified = lastModified;
        }
    }

    /**
     * A listed document and what the listing read about it. Values that weren't read are looked
     * up on demand.
     */
    public static class DocumentInfo {
        public final Uri uri;
        public final Metadata metadata;
        // The same metadata under the other names callers read it by.
        public final Metadata entry;
        public final Metadata info;
        public final Metadata file;

        public DocumentInfo(Uri uri, Metadata metadata) {
            this.uri = uri;
            this.metadata = metadata;
            this.entry = metadata;
            this.info = metadata;
            this.file = metadata;
        }

        public boolean isDirectory(Context context) {
            return metadata.isDirectory != null ? metadata.isDirectory : FileUtils.isDirectory(context, uri);
        }

        public long getLength(Context context) {
            return metadata.length != null ? metadata.length : FileUtils.getSize(context, uri);
        }

        public long getSize(Context context) {
            return getLength(context);
        }
    }

    /**
     * One child of a listed folder: its URI and what the listing read about it.
     */
    public static class QueryResult {
        public final Uri uri;
        public final DocumentInfo info;
        // The same info under the other names callers read it by.
        public final DocumentInfo entry;
        public final DocumentInfo document;

        public QueryResult(Uri uri, DocumentInfo info) {
            this.uri = uri;
            this.info = info;
            this.entry = info;
            this.document = info;
        }
    }

    /**
     * A listing result as the widget's file list names it.
     */
    public static final class UriInfoTimestampTuple extends QueryResult {
        public UriInfoTimestampTuple(Uri uri, DocumentInfo info) {
            super(uri, info);
        }
    }

    /**
     * A listing result as the recovery folder scan names it.
     */
    public static final class FileEntry extends QueryResult {
        public FileEntry(Uri uri, DocumentInfo info) {
            super(uri, info);
        }
    }

    /**
     * Decides which children of a folder a listing keeps.
     */
    public interface QueryHandler {
        boolean handle(QueryResult result);
    }

    /**
     * Space of the volume holding a URI; -1 where unknown.
     */
    public static final class VolumeSpace {
        public final long totalBytes;
        public final long freeBytes;

        public VolumeSpace(long totalBytes, long freeBytes) {
            this.totalBytes = totalBytes;
            this.freeBytes = freeBytes;
        }

        public long getTotalBytes() {
            return totalBytes;
        }

        public long getFreeBytes() {
            return freeBytes;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Kinds of URI

    private static boolean isFileUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null;
    }

    /**
     * content://authority/document/ID, content://authority/tree/ID or
     * content://authority/tree/ID/document/ID. Checked on the URI's form, so it doesn't depend on
     * the provider being installed.
     */
    public static boolean isDocumentUri(Uri uri) {
        if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return false;
        }
        List<String> segments = uri.getPathSegments();
        if (segments.size() == 2) {
            return "document".equals(segments.get(0)) || "tree".equals(segments.get(0));
        }
        return segments.size() == 4 && "tree".equals(segments.get(0)) && "document".equals(segments.get(2));
    }

    /**
     * A bare tree URI is turned into the document URI of the tree's root; other URIs are returned
     * as they are.
     */
    private static Uri toDocumentUri(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() == 2 && "tree".equals(segments.get(0))) {
            return DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
        }
        return uri;
    }

    private static String documentIdOf(Uri documentUri) {
        List<String> segments = documentUri.getPathSegments();
        if (segments.size() >= 4 && "document".equals(segments.get(2))) {
            return segments.get(3);
        }
        return segments.get(1);
    }

    /**
     * The file or document a URI names.
     *
     * @throws IllegalArgumentException for URIs that are neither file:// nor document URIs
     */
    public static DocumentDir getDocument(Context context, Uri uri) {
        if (isFileUri(uri)) {
            return new LocalDocumentFile(context, new File(uri.getPath()));
        } else if (isDocumentUri(uri)) {
            return new TreeDocumentFile(context, toDocumentUri(uri));
        }
        throw new IllegalArgumentException("Unsupported uri: " + uri);
    }

    public static DocumentDir getFile(Context context, Uri uri) {
        return getDocument(context, uri);
    }

    // ---------------------------------------------------------------------------------------
    // Names and paths

    /**
     * The name the user sees: the file name, or the provider's display name. Falls back to the
     * URI's last segment, and never returns null.
     */
    public static String getDisplayName(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (isFileUri(uri)) {
            return new File(uri.getPath()).getName();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
            if (name != null) {
                return name;
            }
            if (isDocumentUri(uri)) {
                // For example "primary:Recordings/a.m4a" gives "a.m4a".
                String id = documentIdOf(toDocumentUri(uri));
                int cut = Math.max(id.lastIndexOf('/'), id.lastIndexOf(':'));
                return id.substring(cut + 1);
            }
        }
        String last = uri.getLastPathSegment();
        return last != null ? last : "";
    }

    public static String getFileName(Context context, Uri uri) {
        return getDisplayName(context, uri);
    }

    /**
     * A path for the URI: the file path, or for external storage documents the path on the
     * device ("primary:Music/a.wav" gives "/storage/emulated/0/Music/a.wav"). Other documents give
     * their display name.
     */
    public static String getPath(Context context, Uri uri) {
        if (isFileUri(uri)) {
            return uri.getPath();
        }
        File file = externalStorageFile(uri);
        if (file != null) {
            return file.getPath();
        }
        return getDisplayName(context, uri);
    }

    /**
     * Maps a document of the external storage provider to its file, or null for other URIs.
     */
    private static File externalStorageFile(Uri uri) {
        if (!isDocumentUri(uri) || !EXTERNAL_STORAGE_AUTHORITY.equals(uri.getAuthority())) {
            return null;
        }
        String id = documentIdOf(toDocumentUri(uri));
        int colon = id.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String volume = id.substring(0, colon);
        String relative = id.substring(colon + 1);
        File root = "primary".equals(volume) ? Environment.getExternalStorageDirectory() : new File("/storage", volume);
        return relative.isEmpty() ? root : new File(root, relative);
    }

    /**
     * The URIs from root down to uri, both included, when uri is root or lies below it; null
     * otherwise. For example a root ".../Recordings" and a file ".../Recordings/Music/a.m4a" give
     * the URIs of Recordings, Music and a.m4a.
     */
    public static List<Uri> getPathFromRoot(Context context, Uri root, Uri uri) {
        if (root == null || uri == null) {
            return null;
        }
        if (isFileUri(root) && isFileUri(uri)) {
            String rootPath = trimTrailingSlash(new File(root.getPath()).getAbsolutePath());
            String path = trimTrailingSlash(new File(uri.getPath()).getAbsolutePath());
            if (!path.equals(rootPath) && !path.startsWith(rootPath.equals("/") ? "/" : rootPath + "/")) {
                return null;
            }
            ArrayList<Uri> uris = new ArrayList<>();
            for (File f = new File(path); f != null; f = f.getParentFile()) {
                uris.add(Uri.fromFile(f));
                if (trimTrailingSlash(f.getAbsolutePath()).equals(rootPath)) {
                    break;
                }
            }
            Collections.reverse(uris);
            return uris;
        }
        if (isDocumentUri(root) && isDocumentUri(uri)
                && Objects.equals(root.getAuthority(), uri.getAuthority())) {
            Uri rootDocument = toDocumentUri(root);
            String rootId = documentIdOf(rootDocument);
            String id = documentIdOf(toDocumentUri(uri));
            List<String> ids = null;
            // Hierarchical IDs, as the external storage provider uses: "primary:A" contains
            // "primary:A/B".
            if (id.equals(rootId) || id.startsWith(rootId.endsWith(":") || rootId.endsWith("/") ? rootId : rootId + "/")) {
                ids = new ArrayList<>();
                ids.add(rootId);
                String rest = id.substring(rootId.length());
                StringBuilder current = new StringBuilder(rootId);
                for (String part : rest.split("/")) {
                    if (part.isEmpty()) {
                        continue;
                    }
                    char last = current.charAt(current.length() - 1);
                    if (last != ':' && last != '/') {
                        current.append('/');
                    }
                    current.append(part);
                    ids.add(current.toString());
                }
            } else if (Build.VERSION.SDK_INT >= 26) {
                // Other providers are asked for the document's path.
                try {
                    DocumentsContract.Path path = DocumentsContract.findDocumentPath(
                            context.getContentResolver(), toDocumentUri(uri));
                    if (path != null && path.getPath().contains(rootId)) {
                        List<String> full = path.getPath();
                        ids = new ArrayList<>(full.subList(full.indexOf(rootId), full.size()));
                    }
                } catch (Exception e) {
                    Logger2.logInfo("Couldn't find path of " + uri + ": " + e);
                }
            }
            if (ids == null) {
                return null;
            }
            ArrayList<Uri> uris = new ArrayList<>(ids.size());
            for (String documentId : ids) {
                uris.add(rootDocument.getPathSegments().size() == 4
                        ? DocumentsContract.buildDocumentUriUsingTree(rootDocument, documentId)
                        : DocumentsContract.buildDocumentUri(rootDocument.getAuthority(), documentId));
            }
            return uris;
        }
        return null;
    }

    public static List<Uri> getMatchingUris(Context context, Uri root, Uri uri) {
        return getPathFromRoot(context, root, uri);
    }

    /**
     * The URIs from the top of uri's storage down to uri, both included: from "/" for a path,
     * from the tree's root document for a document in a tree. The second-to-last is the folder
     * that holds uri. Null when the path can't be worked out (a document outside a tree).
     */
    public static List<Uri> getPathSegments(Context context, Uri uri) {
        if (isFileUri(uri)) {
            return getPathFromRoot(context, Uri.fromFile(new File("/")), uri);
        }
        if (isDocumentUri(uri) && "tree".equals(uri.getPathSegments().get(0))) {
            final Uri root = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
            return getPathFromRoot(context, root, uri);
        }
        return null;
    }

    /**
     * True when uri is dir or lies below it.
     */
    public static boolean isWithin(Context context, Uri uri, Uri dir) {
        return getPathFromRoot(context, dir, uri) != null;
    }

    private static String trimTrailingSlash(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    // ---------------------------------------------------------------------------------------
    // State

    public static boolean exists(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        try {
            if (isFileUri(uri) || isDocumentUri(uri)) {
                return getDocument(context, uri).exists();
            }
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                    return cursor != null && cursor.moveToFirst();
                }
            }
        } catch (Exception e) {
            Logger2.logInfo("URI probably doesn't exist: " + uri + ": " + e);
        }
        return false;
    }

    public static boolean isDirectory(Context context, Uri uri) {
        try {
            return (isFileUri(uri) || isDocumentUri(uri)) && getDocument(context, uri).isDirectory();
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }

    /**
     * True when the URI is a folder whose contents can be walked.
     */
    public static boolean isDocumentTree(Context context, Uri uri) {
        return isDirectory(context, uri);
    }

    public static boolean isReadable(Context context, Uri uri) {
        try {
            return (isFileUri(uri) || isDocumentUri(uri)) && getDocument(context, uri).canRead();
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }

    /**
     * True when the URI exists and can be read, so it can be listed.
     */
    public static boolean canAccess(Context context, Uri uri) {
        return exists(context, uri) && isReadable(context, uri);
    }

    public static boolean canWrite(Context context, Uri uri) {
        try {
            return (isFileUri(uri) || isDocumentUri(uri)) && getDocument(context, uri).canWrite();
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }

    public static boolean isWritable(Context context, Uri uri) {
        return canWrite(context, uri);
    }

    public static boolean canWriteTo(Context context, Uri uri) {
        return canWrite(context, uri);
    }

    /**
     * True when the URI is a folder new files can be created in.
     */
    public static boolean canWriteToFolder(Context context, Uri folder) {
        return isDirectory(context, folder) && canWrite(context, folder);
    }

    /**
     * True when no folder is set: the URI is null or names no path.
     */
    public static boolean isNullFolder(Context context, Uri uri) {
        return uri == null || uri.getPath() == null || uri.getPath().isEmpty();
    }

    /**
     * True when the folder is missing or isn't a folder.
     */
    public static boolean isFolderInaccessible(Context context, Uri uri) {
        return !exists(context, uri) || !isDirectory(context, uri);
    }

    // ---------------------------------------------------------------------------------------
    // Sizes and times

    /**
     * Size in bytes, or 0 when it can't be read.
     */
    public static long getSize(Context context, Uri uri) {
        if (uri == null) {
            return 0;
        }
        if (isFileUri(uri)) {
            return new File(uri.getPath()).length();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Long size = queryLong(context, uri, OpenableColumns.SIZE);
            return size != null ? size : 0;
        }
        return 0;
    }

    public static long getFileSize(Context context, Uri uri) {
        return getSize(context, uri);
    }

    /**
     * Sum of the sizes of all URIs; unreadable ones count as 0.
     */
    public static long getTotalFileSize(Context context, Collection<Uri> uris) {
        long total = 0;
        for (Uri uri : uris) {
            total += getSize(context, uri);
        }
        return total;
    }

    /**
     * Last modification time in milliseconds, or 0 when it can't be read.
     */
    public static long getLastModified(Context context, Uri uri) {
        if (uri == null) {
            return 0;
        }
        if (isFileUri(uri)) {
            return new File(uri.getPath()).lastModified();
        }
        if (isDocumentUri(uri)) {
            Long lastModified = queryLong(context, toDocumentUri(uri), DocumentsContract.Document.COLUMN_LAST_MODIFIED);
            return lastModified != null ? lastModified : 0;
        }
        return 0;
    }

    public static long queryLastModified(Context context, Uri uri) {
        return getLastModified(context, uri);
    }

    /**
     * Bytes available on the volume holding the URI, or -1 when unknown.
     */
    public static long getFreeBytes(Context context, Uri uri) {
        return getStorageVolume(context, uri).freeBytes;
    }

    public static long getFreeSpace(Context context, Uri uri) {
        return getFreeBytes(context, uri);
    }

    /**
     * Total and free space of the volume holding the URI. External storage documents are measured
     * on their file; other documents through the provider.
     */
    public static VolumeSpace getStorageVolume(Context context, Uri uri) {
        File file = isFileUri(uri) ? new File(uri.getPath()) : externalStorageFile(uri);
        if (file != null) {
            File existing = file.getAbsoluteFile();
            while (existing != null && !existing.exists()) {
                existing = existing.getParentFile();
            }
            if (existing != null) {
                try {
                    StatFs stat = new StatFs(existing.getPath());
                    return new VolumeSpace(stat.getTotalBytes(), stat.getAvailableBytes());
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }
            return new VolumeSpace(-1, -1);
        }
        try {
            DocumentDir document = getDocument(context, uri);
            return new VolumeSpace(document.getTotalSpace(), document.getFreeSpace());
        } catch (Exception e) {
            Logger2.logException(e);
            return new VolumeSpace(-1, -1);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Changes

    /**
     * Creates a new file named name in folder parent and returns its URI. When the name is taken
     * the file gets a free name such as "name (1).ext".
     */
    public static Uri createFile(Context context, Uri parent, String name) throws IOException {
        return getDocument(context, parent).createFile(name).uri;
    }

    /**
     * Deletes the file or document, a folder with everything in it. False when it couldn't be
     * deleted, including when it doesn't exist.
     */
    public static boolean delete(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        if (isFileUri(uri) && !new File(uri.getPath()).exists()) {
            return false;
        }
        try {
            if (isFileUri(uri) || isDocumentUri(uri)) {
                return getDocument(context, uri).delete();
            }
            return context.getContentResolver().delete(uri, null, null) > 0;
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Couldn't delete " + uri, e);
            return false;
        }
    }

    public static boolean deleteFile(Context context, Uri uri) {
        return delete(context, uri);
    }

    /**
     * Renames the file or document within its folder and returns its new URI, or null when the
     * rename failed. An existing file with the new name is never replaced.
     */
    public static Uri rename(Context context, Uri uri, String newName) {
        try {
            return getDocument(context, uri).renameTo(newName).uri;
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Couldn't rename " + uri + " to " + newName, e);
            return null;
        }
    }

    public static Uri renameDocument(Context context, Uri uri, String newName) {
        return rename(context, uri, newName);
    }

    /**
     * Moves source from folder sourceParent to folder targetParent under a name based on newName
     * that is free there. Returns the moved file's URI, or null when it couldn't be moved, for
     * example between a file:// folder and a document folder.
     */
    public static Uri moveFile(Context context, Uri source, Uri sourceParent, Uri targetParent, String newName) {
        try {
            DocumentDir document = getDocument(context, source);
            return document.moveDocumentAndRename(getDocument(context, sourceParent),
                    getDocument(context, targetParent), newName).uri;
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Couldn't move " + source + " to " + targetParent, e);
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Listings

    /**
     * Lists the children of a folder that handler accepts (all of them for a null handler),
     * reading the given columns. Null when the folder can't be listed.
     */
    public static ArrayList<QueryResult> listDocuments(Context context, Uri folder, QueryHandler handler,
                                                       DocumentColumn... columns) {
        try {
            DocumentDir dir = getDocument(context, folder);
            DocumentDir.QueryFilter filter = handler != null
                    ? new ContentQueryListener(handler) : AcceptingCallback.INSTANCE;
            ArrayList<DocumentDir.QueryRequest> requests = dir.listFiles(filter, columns);
            ArrayList<QueryResult> results = new ArrayList<>(requests.size());
            for (DocumentDir.QueryRequest request : requests) {
                results.add(new QueryResult(request.document.uri, request.info));
            }
            return results;
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Couldn't list " + folder, e);
            return null;
        }
    }

    public static ArrayList<QueryResult> queryChildren(Context context, Uri folder, QueryHandler handler,
                                                       DocumentColumn... columns) {
        return listDocuments(context, folder, handler, columns);
    }

    public static ArrayList<QueryResult> queryChildren(Context context, Uri folder, DocumentColumn... columns) {
        return listDocuments(context, folder, null, columns);
    }

    public static ArrayList<UriInfoTimestampTuple> queryDocuments(Context context, Uri folder, QueryHandler handler,
                                                                  DocumentColumn... columns) {
        ArrayList<QueryResult> results = listDocuments(context, folder, handler, columns);
        if (results == null) {
            return null;
        }
        ArrayList<UriInfoTimestampTuple> tuples = new ArrayList<>(results.size());
        for (QueryResult result : results) {
            tuples.add(new UriInfoTimestampTuple(result.uri, result.info));
        }
        return tuples;
    }

    /**
     * All children of a folder with their names; null when the folder can't be listed.
     */
    public static ArrayList<FileEntry> listChildren(Context context, Uri folder) {
        ArrayList<QueryResult> results = listDocuments(context, folder, null);
        if (results == null) {
            return null;
        }
        ArrayList<FileEntry> entries = new ArrayList<>(results.size());
        for (QueryResult result : results) {
            entries.add(new FileEntry(result.uri, result.info));
        }
        return entries;
    }

    public static ArrayList<Uri> toUriList(List<? extends QueryResult> results) {
        ArrayList<Uri> uris = new ArrayList<>(results.size());
        for (QueryResult result : results) {
            uris.add(result.uri);
        }
        return uris;
    }

    public static ArrayList<Uri> getUris(List<? extends QueryResult> results) {
        return toUriList(results);
    }

    // ---------------------------------------------------------------------------------------
    // Single-column queries

    private static String queryString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Logger2.logInfo("Query failed for uri " + uri + ", column " + column + ": " + e);
        }
        return null;
    }

    private static Long queryLong(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            Logger2.logInfo("Query failed for uri " + uri + ", column " + column + ": " + e);
        }
        return null;
    }
}

package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

/**
 * A file or folder named by a URI. TreeDocumentFile reaches it through the Storage Access
 * Framework (content:// document URIs), LocalDocumentFile through java.io.File (file:// URIs);
 * FileUtils.getDocument picks the one that fits a URI.
 */
public abstract class DocumentDir {
    /**
     * Listing flags handed to filters. No flags are defined, so filters always see 0.
     */
    public static final int queryFlags = 0;

    public final Context context;
    public final Uri uri;

    public DocumentDir(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /**
     * One child found while listing a folder: the child itself and the values of the requested
     * columns.
     */
    public static final class QueryRequest {
        public final DocumentDir document;
        public final FileUtils.DocumentInfo info;

        public QueryRequest(DocumentDir document, FileUtils.DocumentInfo info) {
            this.document = document;
            this.info = info;
        }
    }

    /**
     * Decides which children a listing keeps.
     */
    public interface QueryFilter {
        boolean accept(QueryRequest request);
    }

    public abstract boolean canRead();

    public abstract boolean canWrite();

    public abstract DocumentDir createDirectory(String name) throws IOException;

    /**
     * Creates a new file in this folder. When the name is taken, the new file gets a free name
     * such as "name (1).ext", like Storage Access Framework providers do.
     */
    public abstract DocumentDir createFile(String name) throws IOException;

    /**
     * Deletes this document; a folder is deleted with everything in it.
     */
    public abstract boolean delete() throws FileNotFoundException;

    public abstract boolean exists();

    /**
     * Bytes available on the volume holding this document, or -1 when unknown.
     */
    public abstract long getFreeSpace();

    /**
     * Size of the volume holding this document, or -1 when unknown.
     */
    public abstract long getTotalSpace();

    public abstract String getName() throws IOException;

    public abstract boolean isDirectory();

    public abstract boolean isHidden();

    /**
     * True when this document is parent itself or lies somewhere below it.
     */
    public abstract boolean isChildOf(DocumentDir parent);

    public abstract long lastModified() throws IOException;

    public abstract long length() throws IOException;

    /**
     * Lists the children of this folder that filter accepts. The name is always read; the other
     * columns only when requested.
     */
    public abstract ArrayList<QueryRequest> listFiles(QueryFilter filter, DocumentColumn... columns)
            throws IOException;

    /**
     * Moves this document from folder source to folder target, keeping its name.
     */
    public abstract DocumentDir moveDocument(DocumentDir source, DocumentDir target) throws IOException;

    /**
     * Moves this document from folder source to folder target under a name based on name that is
     * free in target.
     */
    public abstract DocumentDir moveDocumentAndRename(DocumentDir source, DocumentDir target, String name)
            throws IOException;

    /**
     * The folders from the top of this document's tree down to this document, both included.
     */
    public abstract ArrayList<DocumentDir> getAncestors() throws FileNotFoundException;

    public abstract boolean setLastModified(long time);

    public abstract DocumentDir renameTo(String newName) throws IOException;

    /**
     * Two documents are equal when they are of the same kind and have the same URI.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return uri.equals(((DocumentDir) o).uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), uri);
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}

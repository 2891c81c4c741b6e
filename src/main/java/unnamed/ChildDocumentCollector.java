package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;

/**
 * Turns each row of a child-documents query into a QueryRequest and keeps the ones the filter
 * accepts. Columns are read at the indexes the Projection assigned; columns that weren't requested
 * stay null.
 */
public final class ChildDocumentCollector implements RowCallback {
    public final TreeDocumentFile parent;
    public final Cursor cursor;
    public final TreeDocumentFile.Projection projection;
    public final DocumentDir.QueryFilter filter;
    public final ArrayList<DocumentDir.QueryRequest> documents;

    public ChildDocumentCollector(TreeDocumentFile parent, Cursor cursor, TreeDocumentFile.Projection projection,
                                  DocumentDir.QueryFilter filter, ArrayList<DocumentDir.QueryRequest> documents) {
        this.parent = parent;
        this.cursor = cursor;
        this.projection = projection;
        this.filter = filter;
        this.documents = documents;
    }

    @Override
    public void onRow() {
        Cursor c = cursor;
        TreeDocumentFile.Projection p = projection;
        // Column 0 is the document ID; the child is addressed through the parent's tree.
        String documentId = c.getString(0);
        Uri childUri = DocumentsContract.buildDocumentUriUsingTree(parent.uri, documentId);

        String name = p.nameIndex >= 0 ? c.getString(p.nameIndex) : null;
        Boolean isDirectory = p.mimeTypeIndex >= 0
                ? Boolean.valueOf(DocumentsContract.Document.MIME_TYPE_DIR.equals(c.getString(p.mimeTypeIndex)))
                : null;
        // Hidden is derived from the name: a leading dot hides the document.
        Boolean isHidden = p.wantsHidden ? Boolean.valueOf(name != null && name.startsWith(".")) : null;
        Long length = p.sizeIndex >= 0 && !c.isNull(p.sizeIndex) ? Long.valueOf(c.getLong(p.sizeIndex)) : null;
        Long lastModified = p.lastModifiedIndex >= 0 && !c.isNull(p.lastModifiedIndex)
                ? Long.valueOf(c.getLong(p.lastModifiedIndex)) : null;

        FileUtils.DocumentInfo info = new FileUtils.DocumentInfo(childUri,
                new FileUtils.Metadata(name, isDirectory, isHidden, length, lastModified));
        DocumentDir.QueryRequest request =
                new DocumentDir.QueryRequest(new TreeDocumentFile(parent.context, childUri), info);
        if (filter.accept(request)) {
            documents.add(request);
        }
    }
}

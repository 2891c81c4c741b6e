/*
 * Moves a tree document from the source directory to the destination through
 * DocumentsContract.moveDocument, using the document's own resolver. It wraps the returned Uri in
 * a new TreeDocumentFile with the same context. The document's old Uri is not reused.
 */
package unnamed;

import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.FileNotFoundException;
import java.util.Objects;

public final class DocumentMover implements TreeDocumentFile.DocumentCreator {
    public final TreeDocumentFile document;
    public final DocumentDir source;
    public final DocumentDir destination;

    public DocumentMover(TreeDocumentFile document, DocumentDir source, DocumentDir destination) {
        this.document = document;
        this.source = source;
        this.destination = destination;
    }

    @Override
    public final TreeDocumentFile create() throws FileNotFoundException {
        TreeDocumentFile document = this.document;
        DocumentDir source = this.source;
        DocumentDir destination = this.destination;
        Uri uri = DocumentsContract.moveDocument(document.resolver(), document.uri, source.uri, destination.uri);
        // moveDocument may return null, and requireNonNull turns that into a NullPointerException
        // rather than a file with a null Uri.
        return new TreeDocumentFile(document.context, Objects.requireNonNull(uri));
    }
}

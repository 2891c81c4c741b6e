/*
 * Renames a Dropbox file or folder within its current parent folder and returns a DropboxFile for
 * the new path. A failed move is rethrown as WrappedIOException.
 */
package unnamed;

import java.io.FileNotFoundException;

public class RenameCallable implements java.util.concurrent.Callable<Object> {
    public final DropboxFile parent;
    public final String newName;

    public RenameCallable(DropboxFile parent, String newName) {
        this.parent = parent;
        this.newName = newName;
    }

    @Override
    public Object call() throws FileNotFoundException, WrappedIOException, BaseRequest {
        try {
            // The root has no parent to rename within, so it is refused before any request is
            // made.
            if (parent.fileId.equals("/")) {
                throw new IllegalArgumentException("can't rename the root");
            }
            String oldPath = parent.getPath();
            String parentPath = AppUtils.parentPath(oldPath);
            String newName = DropboxFile.sanitizeName(this.newName);
            String newPath = DropboxFile.joinPath(parentPath, newName);
            MoveResult result = parent.getSession().files.move(oldPath, newPath);
            GetMetadataResult res = result.metadata;
            // The result uses the path from the move's returned metadata and reuses the parent's
            // client and credential.
            if (res instanceof FileEntry) {
                FileEntry meta = (FileEntry) res;
                return new DropboxFile(parent.client, parent.credential, meta.path);
            } else if (res instanceof FolderEntry) {
                FolderEntry meta = (FolderEntry) res;
                return new DropboxFile(parent.client, parent.credential, meta.path);
            } else {
                throw new IllegalStateException("should never get here");
            }
        } catch (MoveException e) {
            throw new WrappedIOException(e);
        }
    }
}

/*
 * Reports rootPath as its path, and on each getItem call builds a new GoogleDriveFile from the
 * factory and that path, with "root" as the third argument.
 */
package unnamed;

import com.google.api.services.drive.Drive;

public class FileTreeRoot implements Exportable {
    public final DriveClientFactory fileStore;
    public final String rootPath;
    public final Drive clock;

    public FileTreeRoot(DriveClientFactory fileStore, String rootPath, Drive clock) {
        this.fileStore = fileStore;
        this.rootPath = rootPath;
        this.clock = clock;
    }

    @Override
    public CloudFile getItem() {
        return new GoogleDriveFile(fileStore, rootPath, "root");
    }

    @Override
    public String getPath() {
        return rootPath;
    }
}

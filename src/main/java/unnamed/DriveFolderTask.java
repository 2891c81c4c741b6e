package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

public final class DriveFolderTask implements DriveTask {

    public final GoogleDriveFile parent;

    public final String folderName;

    public DriveFolderTask(GoogleDriveFile parent, String folderName) {
        this.parent = parent;
        this.folderName = folderName;
    }

    @Override
    public final Object run() throws IOException {
        GoogleDriveFile parentFile = parent;
        String folderName = this.folderName;
        // A null parent throws before any request is built.
        Objects.requireNonNull(parentFile);
        DriveFileBuilder folder = new DriveFileBuilder();
        folder.setName(folderName);
        // This MIME type makes Drive create a folder rather than a file.
        folder.setMimeType("application/vnd.google-apps.folder");
        // The folder has a single parent, so it is created directly inside parentFile.
        folder.setParents(Collections.singletonList(parentFile.driveId));
        DriveService service = parentFile.getService();
        DriveService.FilesApi filesApi = service.new FilesApi();
        DriveService.FilesApi.Create createApi = filesApi.new Create(folder);
        Objects.requireNonNull(service);
        // Only the id is requested back, the one field the result uses.
        createApi.setFields("id");
        DriveFileBuilder response = (DriveFileBuilder) createApi.execute();
        // The new folder keeps the parent's session and sessionId.
        return new GoogleDriveFile(parentFile.session, parentFile.sessionId, response.getId());
    }

}

/*
 * Creates a folder under an existing Google Drive folder and returns a GoogleDriveFile for it. run
 * builds metadata with the Drive folder MIME type and the parent's driveId as its only parent,
 * sends a files.create request through the parent's Drive service, and wraps the returned id with
 * the parent's session and sessionId.
 */
package unnamed;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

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
        // A null parent fails here with NullPointerException, before any request is built.
        Objects.requireNonNull(parentFile);
        File folder = new File();
        folder.setName(folderName);
        folder.setMimeType("application/vnd.google-apps.folder");
        folder.setParents(Collections.singletonList(parentFile.driveId));
        Drive service = parentFile.getService();
        Drive.Files filesApi = service.files();
        Drive.Files.Create createApi = filesApi.create(folder);
        Objects.requireNonNull(service);
        // Asks Drive to return only the id field, because the id is all the result needs.
        createApi.setFields("id");
        File response = createApi.execute();
        return new GoogleDriveFile(parentFile.session, parentFile.sessionId, response.getId());
    }

}

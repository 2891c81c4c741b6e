/*
 * Renames the Google Drive file identified by store.driveId to name, and returns a GoogleDriveFile
 * for the file id the service sends back.
 */
package unnamed;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.Objects;

public final class IdentifierLookup implements DriveTask {
    public final GoogleDriveFile store;

    public final String name;

    public IdentifierLookup(GoogleDriveFile store, String name) {
        this.store = store;
        this.name = name;
    }

    @Override
    public final Object run() throws IOException {
        GoogleDriveFile store = this.store;
        String name = this.name;
        // A null store fails here with NullPointerException, before any request is built.
        Objects.requireNonNull(store);
        File body = new File();
        body.setName(name);
        Drive service = store.getService();
        Drive.Files files = service.files();
        String driveId = store.driveId;
        // The body carries only the name, so the update sends just the name for the file with id
        // driveId.
        Drive.Files.Update request = files.update(driveId, body);
        // Only the id field is requested in the response, since that is all the result needs.
        request.setFields("id");
        // A failed request surfaces as an IOException thrown from run.
        File file = request.execute();
        // The returned handle keeps the store's session and sessionId and takes the id from the
        // response.
        return new GoogleDriveFile(store.session, store.sessionId, file.getId());
    }
}

/*
 * Asks Google Drive for one file by id and reports, as a Boolean, whether it exists and is not in
 * the trash.
 */
package unnamed;

import com.google.api.client.http.HttpResponseException;
import com.google.api.services.drive.Drive;

import java.io.IOException;

public final class FileExistsCheck implements DriveTask {
	public final GoogleDriveFile fileRef;

	public FileExistsCheck(GoogleDriveFile fileRef) {
        this.fileRef = fileRef;
    }

	@Override
	public final Object run() throws IOException {
        GoogleDriveFile fileRef = this.fileRef;
        Boolean exists;
        try {
            Drive client = fileRef.getService();
            Drive.Files files = client.files();
            String fileId = fileRef.driveId;
            Drive.Files.Get request = files.get(fileId);
            // Only id, name and trashed are requested, and trashed alone decides the result, so a
            // trashed file counts as missing.
            request.setFields("id, name, trashed");
            exists = !request.execute().getTrashed();
        } catch (HttpResponseException e) {
            // A missing file is reported as 404
            if (e.getStatusCode() != 404) {
                // Other HTTP errors are rethrown, and IOExceptions that are not HTTP responses are
                // never caught here.
                throw e;
            }
            exists = Boolean.FALSE;
        }
        return exists;
    }
}

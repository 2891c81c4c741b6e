package unnamed;

import java.io.IOException;

public final class FileExistsCheck implements DriveTask {
	public final GoogleDriveFile fileRef;

	public FileExistsCheck(GoogleDriveFile fileRef) {
        this.fileRef = fileRef;
    }

	/**
	 * Yields Boolean. A trashed file counts as absent and a 404 yields false. Any other HTTP error
	 * is rethrown.
	 */
	@Override
	public final Object run() throws IOException {
        GoogleDriveFile fileRef = this.fileRef;
        Boolean exists;
        try {
            DriveClient client = fileRef.getClient();
            DriveClient.FilesResource files = client.new FilesResource();
            String fileId = fileRef.fileId;
            DriveClient.FilesResource.GetRequest request = files.new GetRequest(fileId);
            // trashed must be among the requested fields, because the result is based on it.
            request.setFields("id, name, trashed");
            exists = !request.execute().getTrashed();
        } catch (HttpStatusException e) {
            // A missing file is reported as 404
            if (e.statusCode != 404) {
                throw e;
            }
            exists = Boolean.FALSE;
        }
        return exists;
    }
}

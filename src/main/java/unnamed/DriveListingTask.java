/*
 * Lists the direct children of one Drive folder. It builds a files.list query on request.driveId,
 * limits the response to id, name, mimeType, trashed and nextPageToken, and runs the request
 * synchronously. The resulting FileList, the session data and the query string are then wrapped in
 * a RecordIterable.
 */
package unnamed;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;

public final class DriveListingTask implements DriveTask {
    public final GoogleDriveFile request;

    public DriveListingTask(GoogleDriveFile request) {
        this.request = request;
    }

    @Override
    public final Object run() throws IOException {
        // For a driveId of abc, this gives the query 'abc' in parents. Trashed items are not
        // filtered out here.
        final String query = StringHelper.appendTwoStrings(new StringBuilder().append("'"), request.driveId, "' in parents");
        final Drive service = request.getService();
        final Drive.Files filesApi = service.files();
        final Drive.Files.List listRequest = filesApi.list();
        listRequest.setQ(query);
        listRequest.setSpaces("drive");
        listRequest.setFields("nextPageToken, files(id, name, mimeType, trashed)");
        // A null token requests the first page only.
        listRequest.setPageToken(null);
        final FileList files = listRequest.execute();
        return new RecordIterable(
                request.session,
                request.sessionId,
                files,
                query
        );
    }
}

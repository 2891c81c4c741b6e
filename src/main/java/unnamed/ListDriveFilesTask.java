/*
 * Builds one files.list request against the Google Drive API for the given page and query,
 * executes it, and returns the raw response.
 */
package unnamed;

import com.google.api.services.drive.Drive;

import java.io.IOException;

public final class ListDriveFilesTask implements DriveTask {

  public final ChainedNodeIterator credential;
  public final DriveClientFactory driveHolder;
  public final String folderId;
  public final String pageToken;
  public final String query;

  public ListDriveFilesTask(
          ChainedNodeIterator credential,
          DriveClientFactory driveHolder,
          String folderId,
          String pageToken,
          String query) {
    this.credential = credential;
    this.driveHolder = driveHolder;
    this.folderId = folderId;
    this.pageToken = pageToken;
    this.query = query;
  }

  @Override
  public final Object run() throws IOException {
    // folderId is used only to pick the service; the query alone filters the listing.
    Drive drive = driveHolder.driveClient.getDriveService(folderId).clock;
    Drive.Files files = drive.files();
    Drive.Files.List request = files.list();
    // A null token asks for the first page; the response's nextPageToken leads to the following
    // one.
    request.setPageToken(pageToken);
    request.setSpaces("drive");
    // Only these fields are returned, so other file properties in the response stay unset.
    request.setFields("nextPageToken, files(id, name, mimeType, trashed)");
    request.setQ(query);
    return request.execute();
  }
}

/*
 * Refers to a Drive item by driveId and reaches the Drive service through the factory, looked up
 * by sessionId on each call. Most operations build a task object around this file and hand it to
 * AppUtils.executeDriveCall, then cast the returned Object to the expected type. equals and
 * hashCode use driveId alone.
 */
package unnamed;

import android.net.Uri;

import com.google.api.services.drive.Drive;

import java.io.InputStream;

public class GoogleDriveFile implements CloudFile {
  public final String driveId;
  public final DriveClientFactory session;
  public final String sessionId;

  public GoogleDriveFile(DriveClientFactory session, String sessionId, String driveId) {
    this.session = session;
    this.sessionId = sessionId;
    this.driveId = driveId;
  }

  @Override public Exportable getAccount() {
    return session.driveClient.getDriveService(sessionId);
  }

  @Override public CloudFile getChild(String name) {
    // The child is whatever the lookup task returns, cast to CloudFile.
    return (CloudFile) AppUtils.executeDriveCall(new IdentifierLookup(this, name));
  }

  @Override public CloudFile createFile(String name, String mimeType, InputStream data, long size,
      long lastModifiedTimestamp, CloudFile.ProgressListener progressCallback,
      CloudFile.CancelSignal cancellationSignal,
      CloudFile.CreateOption[] options) {
    // The task gets the name, MIME type, stream, size, cancel signal and progress listener.
    return (CloudFile) AppUtils.executeDriveCall(
        new ResumableUploadTask(this, name, mimeType, data, size, cancellationSignal,
            progressCallback));
  }

  @Override public boolean isDirectory() {
    // The cast result is unboxed, so a null return from the task would throw a
    // NullPointerException here.
    return (Boolean) AppUtils.executeDriveCall(new FileExistsCheck(this));
  }

  @Override public CloudFile withSubset(String[] fileNames) {
    return (CloudFile) AppUtils.executeDriveCall(new DirectoryPathResolver(this, fileNames));
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || GoogleDriveFile.class != obj.getClass()) {
      return false;
    }
    GoogleDriveFile that = (GoogleDriveFile) obj;
    // sessionId is not compared, so the same driveId under two sessions counts as equal, matching
    // hashCode.
    return driveId.equals(that.driveId);
  }

  /**
   * @return The drive service for this file.
   */
  public final Drive getService() {
    return session.driveClient.getDriveService(sessionId).clock;
  }

  @Override public String getName() {
    return (String) AppUtils.executeDriveCall(new SessionCallable(this));
  }

  @Override public Uri getUri() {
    // The authority is the service's rootPath, fetched again for each URI, and the single path
    // segment is driveId.
    String authority = session.driveClient.getDriveService(sessionId).rootPath;
    Uri.Builder builder = new Uri.Builder();
    builder.scheme("google_drive");
    builder.authority(authority);
    builder.appendPath(driveId);
    return builder.build();
  }

  @Override public int hashCode() {
    return driveId.hashCode();
  }

  @Override public String toString() {
    // Only the hash of sessionId is printed, not its value.
    return "GoogleDriveFile{session hash=" +
        sessionId.hashCode() +
        ", driveId=" +
        driveId +
        '}';
  }
}

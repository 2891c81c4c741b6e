package unnamed;

import com.google.api.services.drive.model.File;

/**
 * Factory to transform {@link File} object to {@link CloudFile.EntryMetadata}.
 */
public class DriveEntryFactory {

    public final GoogleDriveFile driveService;
    public final File driveFile;

    public DriveEntryFactory(final GoogleDriveFile driveService, final File driveFile) {
        this.driveService = driveService;
        this.driveFile = driveFile;
    }

    /**
     * An entry with a null MIME type, or any type other than the folder type, becomes FILE. Name
     * and id pass through unchanged.
     */
    public CloudFile.EntryMetadata toEntry() {
        // Drive marks folders with a dedicated MIME type
        return new CloudFile.EntryMetadata(driveFile.getName(),
                driveFile.getMimeType() != null && driveFile.getMimeType().equals("application/vnd.google-apps.folder") ? CloudFile.EntryType.DIR : CloudFile.EntryType.FILE,
                driveFile.getId());
    }

    /**
     * The entry as toEntry gives it, marked deleted when the file is in the Drive trash (the
     * listing asks for the trashed field).
     */
    public CloudFile.EntryMetadata metadata() {
        CloudFile.EntryMetadata entry = toEntry();
        entry.deleted = Boolean.TRUE.equals(driveFile.getTrashed());
        return entry;
    }
}

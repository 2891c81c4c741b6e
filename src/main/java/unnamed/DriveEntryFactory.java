package unnamed;

/**
 * Factory to transform {@link DriveFileBuilder} object to {@link CloudFile.EntryMetadata}.
 */
public class DriveEntryFactory {

    public final GoogleDriveFile driveService;
    public final DriveFileBuilder driveFile;

    public DriveEntryFactory(final GoogleDriveFile driveService, final DriveFileBuilder driveFile) {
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
}

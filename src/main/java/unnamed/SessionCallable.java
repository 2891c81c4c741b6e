package unnamed;

import com.google.api.services.drive.Drive;

import java.io.IOException;

public final class SessionCallable implements DriveTask {
    public final GoogleDriveFile request;

    public SessionCallable(GoogleDriveFile request) {
        this.request = request;
    }

    /**
     * Fetches the file by its driveId through the file's Drive service and returns its name.
     */
    @Override
    public final Object run() throws IOException {
        Drive.Files files = request.getService().files();
        Drive.Files.Get getRequest = files.get(request.driveId);
        return getRequest.execute().getName();
    }
}

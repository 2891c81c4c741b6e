package unnamed;

import java.io.IOException;

public final class SessionCallable implements DriveTask {
    public final GoogleDriveFile request;

    public SessionCallable(GoogleDriveFile request) {
        this.request = request;
    }

    /**
     * Fetches the file by its driveId through the file's Drive service and returns the fetched
     * value.
     */
    @Override
    public final Object run() throws IOException {
        DriveService.FileRequests files = request.getDriveService().new FileRequests();
        DriveRequest getRequest = files.new GetRequest(request.driveId);
        return ((DriveFile) getRequest.execute()).getValue();
    }
}

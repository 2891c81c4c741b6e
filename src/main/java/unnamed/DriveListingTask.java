package unnamed;

import java.io.IOException;

public final class DriveListingTask implements RemoteCall2 {
    public final DriveSource request;

    public DriveListingTask(DriveSource request) {
        this.request = request;
    }

    @Override
    public final Object run() throws IOException {
        // Drive query such as "'abc' in parents", matching direct children of driveId.
        final String query = StringHelper.appendTwoStrings(new StringBuilder().append("'"), request.driveId, "' in parents");
        final Drive service = request.getService();
        final Drive.Files filesApi = service.new Files();
        final Drive.Files.List listRequest = filesApi.new List();
        listRequest.n(query);
        listRequest.o("drive");
        listRequest.l("nextPageToken, files(id, name, mimeType, trashed)");
        listRequest.m(null);
        // One request is made here; the first page and the query string go into RecordIterable.
        final FileList files = listRequest.e();
        return new RecordIterable(
                request.session,
                request.sessionId,
                files,
                query
        );
    }
}

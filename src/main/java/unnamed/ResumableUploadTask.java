/*
 * Uploads a stream as a new Google Drive file inside the source folder and returns a
 * GoogleDriveFile for the created file in the same session. The file metadata sets the name, the
 * MIME type and a single parent, and the content is sent with a known length. The stream is handed
 * to the listener before the upload starts, so it can be reached while the upload is running. A
 * failure is reported as TransferCancelledException when the listener is a cancel signal that
 * reports cancellation; otherwise the original exception is rethrown.
 */
package unnamed;

import com.google.api.client.http.InputStreamContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public final class ResumableUploadTask implements DriveTask {
    public final GoogleDriveFile source;
    public final String fileName;
    public final String mimeType;
    public final InputStream stream;
    public final long length;
    public final CloudFile.Listener listener;
    public final CloudFile.ProgressListener progressListener;

    public ResumableUploadTask(GoogleDriveFile source, String fileName, String mimeType, InputStream stream, long length, CloudFile.Listener listener, CloudFile.ProgressListener progressListener) {
        this.source = source;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.stream = stream;
        this.length = length;
        this.listener = listener;
        this.progressListener = progressListener;
    }

    @Override
    public final Object run() throws IOException {
        GoogleDriveFile source = this.source;
        String fileName = this.fileName;
        String mimeType = this.mimeType;
        InputStream stream = this.stream;
        long length = this.length;
        CloudFile.Listener listener = this.listener;
        CloudFile.ProgressListener progressListener = this.progressListener;
        File driveFile = new File();
        driveFile.setName(fileName);
        driveFile.setMimeType(mimeType);
        // The only parent is the source's Drive id, so the new file is created inside that folder.
        driveFile.setParents(Collections.singletonList(source.driveId));
        InputStreamContent mediaContent = new InputStreamContent(mimeType, stream);
        // The length is set up front, and the same value is given to the progress listener below
        // so it can relate bytes sent to the total.
        mediaContent.setLength(length);
        // The upload content closes the stream itself once it has been sent.
        mediaContent.setCloseInputStream(true);
        // The listener gets the stream before execute starts, which is what lets a cancel close it
        // while the upload is in progress.
        listener.onStream(new InputStreamHolder(stream));
        Drive service = source.getService();
        Drive.Files files = service.files();
        Drive.Files.Create insert = files.create(driveFile, mediaContent);
        // Only the id field is requested in the response, and it is the only value used from the
        // result.
        insert.setFields("id");
        insert.getMediaHttpUploader().setProgressListener(new UploadProgressListener(progressListener, length));
        try {
            File result = insert.execute();
            // The new file keeps the source's session and session id, paired with the id Drive
            // assigned.
            return new GoogleDriveFile(source.session, source.sessionId, result.getId());
        } catch (Exception e) {
            // A cancel closes the stream being sent, so the failure it causes is reported as the
            // cancellation; any other failure keeps its own cause.
            if (listener instanceof CloudFile.CancelSignal
                    && ((CloudFile.CancelSignal) listener).isCancelled())
                throw new TransferCancelledException();
            // A failure that was not caused by a cancel is rethrown unchanged.
            throw e;
        }
    }
}

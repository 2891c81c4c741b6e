package unnamed;

import android.os.SystemClock;

import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;

/**
 * Passes the progress of a Drive media upload on to the app's listener as bytes sent out of
 * length, at most once per listener interval while chunks are sent, and always once at the end.
 */
public final class UploadProgressListener implements MediaHttpUploaderProgressListener {
    public final CloudFile.ProgressListener listener;
    public final long length;
    public long nextReportTime = -1L;

    public UploadProgressListener(CloudFile.ProgressListener listener, long length) {
        this.listener = listener;
        this.length = length;
    }

    @Override
    public void progressChanged(MediaHttpUploader uploader) {
        switch (uploader.getUploadState()) {
            case MEDIA_IN_PROGRESS:
                long now = SystemClock.elapsedRealtime();
                if (nextReportTime < 0 || now >= nextReportTime) {
                    nextReportTime = now + listener.getInterval();
                    listener.onProgress(uploader.getNumBytesUploaded(), length);
                }
                break;
            case MEDIA_COMPLETE:
                listener.onProgress(length, length);
                break;
            default:
                break;
        }
    }
}

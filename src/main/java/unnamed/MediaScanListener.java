/*
 * Media scanner client that only logs each completed scan's path and Uri; the constructor argument
 * is not kept.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public  MediaScanListener(MediaScanner scanner) {

    }

    @Override
    public  void onScanCompleted(String path, Uri uri) {
        Logger2.logDebug("onScanCompleted(" + path + ", " + uri + ")");
    }

    @Override
    public  void onMediaScannerConnected() {
    }
}

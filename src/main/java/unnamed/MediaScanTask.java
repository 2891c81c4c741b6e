/*
 * Posts the cloud state of one file when run, passing the owner's context (read at run time, not
 * construction) and the stored URI to RecorderHelpers.
 */
package unnamed;

import android.net.Uri;

/**
 * Runs RecorderHelpers.broadcastCloudStateForFile for a single URI.
 */
public final class MediaScanTask implements Runnable {
    public final CacheSource owner;
    public final Uri uri;

    public MediaScanTask(CacheSource owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public final void run() {
        RecorderHelpers.broadcastCloudStateForFile(owner.context, uri);
    }
}

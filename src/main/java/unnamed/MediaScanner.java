/*
 * Asks the platform media scanner to index either one file or a whole directory tree. Each scan is
 * submitted through MediaScannerConnection with a MediaScanListener bound to this instance;
 * missing files and submission errors are only logged.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Scans files with the media scanner.
 */
public final class MediaScanner {
    public static final Executor SCAN_EXECUTOR = ThreadPools.newUnboundedPool();

    public final Context context;

    public MediaScanner(Context context) {
        // Holding the application context keeps pending scans from retaining a shorter-lived
        // context passed in by the caller.
        this.context = context.getApplicationContext();
    }

    public final void scanFile(final File fileToScan) {
        if (fileToScan.exists()) {
            Logger2.logDebug("Scanning " + fileToScan);

            try {
                MediaScannerConnection.scanFile(context,
                        new String[]{fileToScan.getAbsolutePath()}, null,
                        new MediaScanListener(this));
            } catch (Exception e) {
                Logger2.logException(e);
            }
        } else {
            Logger2.logDebug("Can't scan " + fileToScan + " as it doesn't exist");
        }
    }

    /**
     * Depth-first walk with an explicit stack rather than recursion, so a deep tree doesn't grow
     * the call stack; each directory is scanned itself as well as its contents.
     */
    public final void scanRecursively(final File directoryToScan) {
        final ArrayDeque<File> stack = new ArrayDeque<>();
        stack.push(directoryToScan);

        while (!stack.isEmpty()) {
            final File currentFile = stack.pop();
            scanFile(currentFile);

            if (currentFile.isDirectory()) {
                final File[] files = currentFile.listFiles();

                // listFiles returns null on an I/O error, and such directories are skipped.
                if (files != null) {
                    for (File f : files) {
                        stack.push(f);
                    }
                }
            }
        }
    }
}

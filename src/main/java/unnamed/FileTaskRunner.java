package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Tells the media scanner about recordings written, moved or deleted as plain files, so that
 * other apps (music players, file pickers) see the current state. Documents reached through a
 * document provider need none of this: their provider keeps the media store up to date.
 * AppUtils.runFileTask and runFilePairTask queue the work on {@link #executor}.
 */
public final class FileTaskRunner {
    /**
     * One background thread, so scans run in the order they were asked for.
     */
    public static final ExecutorService executor = ThreadPools.newUnboundedPool();

    public final Context context;

    public FileTaskRunner(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Scans the given files. A file that no longer exists is scanned too: that is how the
     * scanner learns to drop it. A folder is scanned with everything below it.
     */
    public void scan(File... files) {
        final ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            if (file == null) {
                continue;
            }
            addPaths(file, paths);
        }
        if (paths.isEmpty()) {
            return;
        }
        Logger2.logDebug("Scanning " + paths.size() + " path(s) starting with " + paths.get(0));
        MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), null, null);
    }

    private static void addPaths(File file, ArrayList<String> paths) {
        paths.add(file.getAbsolutePath());
        final File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                addPaths(child, paths);
            }
        }
    }
}

package unnamed;

import android.net.Uri;

/**
 * Where recordings are saved, as text for the recorder notification.
 */
public final class PathResolver {
    private PathResolver() {
    }

    /**
     * The path of the saved recordings folder: a file path, or for external storage documents the
     * path on the device (see FileUtils.getPath).
     */
    public static String resolveFolderPath(AppPreferences preferences) {
        final Uri folder = preferences.getSavedRecordingsFolder();
        return FileUtils.getPath(preferences.context, folder);
    }
}

package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Storage volumes as the folder chooser checks them. On volumes other than the primary one, apps
 * may only write with plain file paths inside their own folders.
 */
public final class StorageHelper {
    private StorageHelper() {
    }

    /**
     * The roots of the storage volumes the app can see, as file URIs; see
     * AndroidUtils.getStorageUris.
     */
    public static HashSet<Uri> getVolumeRoots(Context context) {
        return new HashSet<>(AndroidUtils.getStorageUris(context));
    }

    /**
     * The root of the primary shared storage.
     */
    public static Uri getPrimaryRoot(Context context) {
        return Uri.fromFile(Environment.getExternalStorageDirectory());
    }

    /**
     * Whether uri lies in one of the app's own folders on a storage volume (Android/data/package
     * or Android/media/package), where the app may write without any grant.
     */
    public static boolean isAllowedLocation(Context context, Uri uri) {
        final ArrayList<File> appFolders = new ArrayList<>();
        final File[] filesDirs = context.getExternalFilesDirs(null);
        if (filesDirs != null) {
            for (File dir : filesDirs) {
                // The whole per-app folder, not just its files subfolder.
                if (dir != null) {
                    appFolders.add(dir.getParentFile() != null ? dir.getParentFile() : dir);
                }
            }
        }
        final File[] mediaDirs = context.getExternalMediaDirs();
        if (mediaDirs != null) {
            for (File dir : mediaDirs) {
                if (dir != null) {
                    appFolders.add(dir);
                }
            }
        }
        for (File folder : appFolders) {
            if (FileUtils.isWithin(context, uri, Uri.fromFile(folder))) {
                return true;
            }
        }
        return false;
    }
}

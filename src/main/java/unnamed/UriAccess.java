package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Taking access to a folder tree the user picked in the system picker.
 */
public final class UriAccess {
    public static final int READ_WRITE = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

    private UriAccess() {
    }

    /**
     * Persists the read and write grant on uri, so the access survives restarts. False when the
     * grant can't be taken (the picker didn't offer a persistable one).
     */
    public static boolean takeAccess(Context context, Uri uri) {
        try {
            context.getContentResolver().takePersistableUriPermission(uri, READ_WRITE);
            return true;
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Couldn't take persistable access to " + uri, e);
            return false;
        }
    }

    /**
     * Whether the app holds read and write access to uri for now, without persisting it.
     */
    public static boolean takeAccessWithoutPersisting(Context context, Uri uri) {
        return context.checkCallingOrSelfUriPermission(uri, READ_WRITE) == PackageManager.PERMISSION_GRANTED;
    }
}

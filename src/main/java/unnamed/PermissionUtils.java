package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.jimurecord.phoenix.R;

/**
 * The recorder's permission checks, and the message that sends the user to the app's system
 * settings to grant what is missing.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * Whether the app may write to folder; a null folder counts as not accessible.
     */
    public static boolean hasStoragePermission(Context context, Uri folder) {
        return RecorderHelpers.hasUriAccess(context, folder);
    }

    public static boolean hasRecordPermission(Context context) {
        return RecorderHelpers.hasRecordAudioPermission(context);
    }

    /**
     * Shows messageId with a button that opens the app's page in the system settings.
     */
    public static void showPermissionSnackbar(Context context, NotificationHelper messages, int messageId) {
        messages.showMessage(context.getString(messageId), context.getString(R.string.openSystemSettings),
                new AppSettingsAction());
    }

    /**
     * Opens the app's details page in the system settings, where permissions are granted.
     */
    public static final class AppSettingsAction implements NotificationHelper.Listener.Action {
        @Override
        public void open(Activity activity) {
            try {
                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            } catch (Exception e) {
                Logger2.logException(e);
                NotificationHelper.showMessage(activity, activity.getString(R.string.noPermissionsSettingsScreenFound));
            }
        }
    }
}

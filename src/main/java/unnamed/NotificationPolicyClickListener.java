/*
 * Handles a dialog button in the advanced settings screen by opening the system
 * notification-policy access settings. It does nothing if the fragment has no activity or the
 * device is below Android N. If the screen cannot be opened, it logs the failure and shows a
 * message instead of crashing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.brinevan.easyvoicerecorder.ui.settings.AdvancedAndTroubleshootingSettingsFragment;
import com.jimurecord.phoenix.R;

public final class NotificationPolicyClickListener implements DialogInterface.OnClickListener {
    public final AdvancedAndTroubleshootingSettingsFragment fragment;

    public NotificationPolicyClickListener(AdvancedAndTroubleshootingSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (fragment.getActivity() != null) {
            final Activity activity = fragment.getActivity();
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // startActivity throws ActivityNotFoundException when no app handles the
                    // action; the broad catch covers that case and any other exception.
                    activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
                } catch (Exception e) {
                    Logger2.logErrorMessageWithThrowable("No permissions settings screen found.", e);
                    NotificationHelper.showMessage(activity, activity.getString(R.string.noPermissionsSettingsScreenFound));
                }
            }
        }
    }
}

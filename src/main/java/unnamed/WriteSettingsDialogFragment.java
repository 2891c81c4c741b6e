package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

/**
 * Explains that setting a recording as a system sound needs the "modify system settings"
 * permission, and opens the system screen that grants it. Argument BUNDLE_RECORDING_NAME is the
 * recording's display name.
 */
public class WriteSettingsDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = WriteSettingsDialogFragment.class.getName();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String recordingName = requireArguments().getString("BUNDLE_RECORDING_NAME", "");
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setMessage(getString(R.string.writeSettingsPermissionRationale, recordingName));
        builder.setPositiveButton(R.string.grantPermission, (dialog, which) -> openWriteSettings(requireActivity()));
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    /**
     * Opens the app's page of the "modify system settings" screen, or the general one if the
     * device has no per-app page.
     */
    public static void openWriteSettings(FragmentActivity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS));
            } catch (ActivityNotFoundException e2) {
                Logger2.logErrorMessageWithThrowable("No write settings screen found.", e2);
                Toast.makeText(activity, R.string.noPermissionsSettingsScreenFound, Toast.LENGTH_LONG).show();
            }
        }
    }
}

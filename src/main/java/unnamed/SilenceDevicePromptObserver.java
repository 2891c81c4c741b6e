package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import com.brinevan.easyvoicerecorder.ui.settings.AdvancedAndTroubleshootingSettingsFragment;

/**
 * Silencing the device needs "Do Not Disturb" (notification policy) access, which only the
 * system settings grant. When the option was switched on without it, a dialog explains this and
 * offers to open that settings screen.
 */
public final class SilenceDevicePromptObserver implements androidx.lifecycle.Observer {
    public final AdvancedAndTroubleshootingSettingsFragment fragment;

    public SilenceDevicePromptObserver(AdvancedAndTroubleshootingSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final OnceResult event = (OnceResult) obj;
        if (!event.handled) {
            event.handled = true;
            if (fragment.getActivity() != null) {
                new MaterialAlertDialogBuilder(fragment.requireActivity())
                        .setMessage(R.string.permissionRationaleForSilenceDevice)
                        .setPositiveButton(R.string.openSystemSettings, new NotificationPolicyClickListener(fragment))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        }
    }
}

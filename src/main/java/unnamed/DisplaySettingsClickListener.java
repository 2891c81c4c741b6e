/*
 * Button handler for the reverse-orientation warning dialog. It tries to open the system display
 * settings screen from the fragment's activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brinevan.easyvoicerecorder.ui.settings.InterfaceSettingsFragment;
import com.jimurecord.phoenix.R;

public final class DisplaySettingsClickListener implements DialogInterface.OnClickListener {
    public final InterfaceSettingsFragment.ReverseOrientationWarningDialog fragment;

    public DisplaySettingsClickListener(InterfaceSettingsFragment.ReverseOrientationWarningDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment fragment = this.fragment;
        // When the fragment is detached and has no activity, the click does nothing.
        if (fragment.getActivity() != null) {
            try {
                fragment.getActivity().startActivity(new Intent("android.settings.DISPLAY_SETTINGS"));
            } catch (Exception e) {
                Logger2.logErrorMessageWithThrowable("No display system settings found.", e);
                NotificationHelper.showToast(fragment.getActivity(), R.string.noDisplaySystemSettingFound);
            }
        }
    }
}

package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brinevan.easyvoicerecorder.ui.settings.TuningSettingsFragment;

/**
 * The neutral button of the Bluetooth warning: opens the system Bluetooth settings, where a
 * headset can be paired or connected. The warning stays open, so it is still there on return.
 */
public final class NeutralButtonClickListener implements View.OnClickListener {
    public final TuningSettingsFragment.BluetoothWarningDialog owner;

    public NeutralButtonClickListener(TuningSettingsFragment.BluetoothWarningDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        final FragmentActivity activity = owner.getActivity();
        if (!owner.isAdded() || AndroidUtils.isActivityUnavailable(activity)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        } catch (ActivityNotFoundException e) {
            Logger2.logException(e);
        }
    }
}

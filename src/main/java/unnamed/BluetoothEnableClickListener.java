/*
 * Handles the positive button of the Bluetooth warning dialog. If the dialog is still attached to
 * a usable activity and Bluetooth is available, it asks the system to turn Bluetooth on with the
 * standard enable-request intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brinevan.easyvoicerecorder.ui.settings.TuningSettingsFragment;

public final class BluetoothEnableClickListener implements DialogInterface.OnClickListener {
   public final TuningSettingsFragment.BluetoothWarningDialog owner;

   public BluetoothEnableClickListener(TuningSettingsFragment.BluetoothWarningDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Fragment fragment = owner;
      // The fragment must still be added, because a detached fragment has no activity to launch
      // the request from.
      if (fragment.isAdded() && !AndroidUtils.isActivityUnavailable(fragment.getActivity())) {
         FragmentActivity activity = fragment.getActivity();
         // The activity is checked again after it is fetched, so the request is only launched from
         // an activity that is still usable.
         if (AndroidUtils.isBluetoothAvailable(activity) && !AndroidUtils.isActivityUnavailable(activity)) {
            activity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 0);
         }
      }
   }
}

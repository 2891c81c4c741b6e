/*
 * Converts the hours, minutes and seconds pickers into a seek offset in seconds when the dialog
 * button is clicked. The offset is sent as a local "BROADCAST_SEEK_PLAYER" broadcast under
 * "EXTRA_SECONDS". Nothing is sent once the fragment has no activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Objects;

public final class SeekTimeClickListener implements DialogInterface.OnClickListener {
    public final Fragment playerFragment;
    public final NumberPicker hoursPicker;
    public final NumberPicker minutesPicker;
    public final NumberPicker secondsPicker;

    public SeekTimeClickListener(Fragment playerFragment, NumberPicker hoursPicker, NumberPicker minutesPicker, NumberPicker secondsPicker) {
        this.playerFragment = playerFragment;
        this.hoursPicker = hoursPicker;
        this.minutesPicker = minutesPicker;
        this.secondsPicker = secondsPicker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final Fragment playerFragment = this.playerFragment;
        final NumberPicker hoursPicker = this.hoursPicker;
        final NumberPicker minutesPicker = this.minutesPicker;
        final NumberPicker secondsPicker = this.secondsPicker;
        // A null fragment fails here, before its activity is looked up.
        Objects.requireNonNull(playerFragment);
        // The seconds picker steps in units of five seconds.
        final int seekSeconds =
                hoursPicker.getValue() * 3600 + minutesPicker.getValue() * 60
                        + secondsPicker.getValue() * 5;
        final FragmentActivity activity = playerFragment.getActivity();
        // For example, picker values 1, 2 and 3 give 3600 + 120 + 15 = 3735 seconds; the broadcast
        // is skipped when the sum is -1 or the fragment is detached.
        if (seekSeconds != -1 && activity != null) {
            final Intent intent = RecorderHelpers.createPackageIntent(activity, "BROADCAST_SEEK_PLAYER");
            intent.putExtra("EXTRA_SECONDS", seekSeconds);
            // LocalBroadcastManager delivers the intent only to receivers registered in this app's
            // process.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
    }
}

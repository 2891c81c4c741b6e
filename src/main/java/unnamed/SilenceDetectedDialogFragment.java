package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

/**
 * Tells the user that the recording received no audio (the recorder's silence watchdog fired) and
 * what usually causes it. Shown by the main activity when the recorder reports it, or from the
 * notification's launch action.
 */
public class SilenceDetectedDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = SilenceDetectedDialogFragment.class.getName();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setTitle(R.string.watchdogActivatedStillNoAudioScreenNotificationText);
        builder.setMessage(R.string.ensureNoOtherAppsUsingMicOrRestartDevice);
        builder.setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }
}

package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

/**
 * Tells the user that a recording was interrupted (the system stopped the app while it recorded)
 * and that what was recorded was saved, with a hint that keeping the screen on dimmed can avoid
 * it. Shown by the main activity when the recorder reports it, or from the notification's launch
 * action.
 */
public class RecordingInterruptedDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = RecordingInterruptedDialogFragment.class.getName();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setTitle(R.string.unfinishedFilesDetectedTitle);
        builder.setMessage(getString(R.string.unfinishedFilesDetectedMessage, getString(R.string.app_name))
                + "\n\n" + getString(R.string.unfinishedFilesDetectedAllowDimmedScreenToWorkaround));
        builder.setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }
}

package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

/**
 * Explains why a permission is needed once Android no longer asks for it itself (the user chose
 * not to be asked again), with a button to the app's page in the system settings where it can
 * still be granted.
 */
public final class PermissionRationaleDialog {
    public static final String TAG = PermissionRationaleDialog.class.getName();
    public static final String BUNDLE_MESSAGE = "BUNDLE_MESSAGE";

    private PermissionRationaleDialog() {
    }

    /**
     * Shows message, at most one such dialog at a time; does nothing once the state is saved.
     */
    public static void show(FragmentManager fragmentManager, String message) {
        if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        final RationaleDialogFragment dialog = new RationaleDialogFragment();
        final Bundle args = new Bundle();
        args.putString(BUNDLE_MESSAGE, message);
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    /**
     * The dialog itself; its message travels in the arguments, so it survives recreation.
     */
    public static class RationaleDialogFragment extends AppCompatDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
            builder.setMessage(requireArguments().getString(BUNDLE_MESSAGE));
            builder.setPositiveButton(R.string.openSystemSettings,
                    (dialog, which) -> new PermissionUtils.AppSettingsAction().open(requireActivity()));
            builder.setNegativeButton(android.R.string.cancel, null);
            return builder.create();
        }
    }
}

package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

public class UnfinishedFilesDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = UnfinishedFilesDialogFragment.class.getName();
    private static final String KEY_SHOW_DIMMED_HINT = "showDimmedHint";
    private boolean showDimmedHint;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final var settings = ((AppComponent2) requireActivity().getApplication())
                .serviceLocator
                .preferences;
        final var helper = new MaterialAlertDialogBuilder(requireActivity());
        helper.setTitle(R.string.unfinishedFilesDetectedTitle);
        final var wakeLockMode = settings.getWakeLockMode();
        var message = getString(R.string.unfinishedFilesDetectedMessage, getString(R.string.app_name));

        // The dimmed-screen hint is appended only when the wake lock mode keeps just the CPU on,
        // and is kept when the dialog is recreated.
        showDimmedHint = wakeLockMode == WakeLockMode.CPU_ONLY
                || (savedInstanceState != null && savedInstanceState.getBoolean(KEY_SHOW_DIMMED_HINT));
        if (showDimmedHint) {
            message += "\n\n" + getString(R.string.unfinishedFilesDetectedAllowDimmedScreenToWorkaround);
        }

        helper.setMessage(message);
        helper.setPositiveButton(R.string.openSystemSettings, (dialog, which) -> new PermissionUtils.AppSettingsAction().open(requireActivity()));
        helper.setNegativeButton(R.string.sendLogsTitle, new SendLogsClickListener(this));

        // The mode switches from CPU_ONLY to SCREEN_DIM when the dialog is built, before any
        // button is pressed.
        if (wakeLockMode == WakeLockMode.CPU_ONLY) {
            settings.setWakeLockMode(WakeLockMode.SCREEN_DIM);
        }

        return helper.create();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SHOW_DIMMED_HINT, showDimmedHint);
    }
}

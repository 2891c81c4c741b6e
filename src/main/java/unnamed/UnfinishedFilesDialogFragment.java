package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

public class UnfinishedFilesDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = UnfinishedFilesDialogFragment.class.getName();

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final var settings = ((AppComponent2) requireActivity().getApplication())
                .serviceLocator
                .listStore;
        final var helper = new MaterialAlertDialogBuilder(requireActivity());
        helper.setTitle(R.string.unfinishedFilesDetectedTitle);
        final var wakeLockMode = settings.getWakeLockMode();
        var message = getString(R.string.unfinishedFilesDetectedMessage, getString(R.string.app_name));

        // The dimmed-screen hint is appended only when the wake lock mode keeps just the CPU on.
        if (wakeLockMode == WakeLockMode.CPU_ONLY) {
            message += "\n\n" + getString(R.string.unfinishedFilesDetectedAllowDimmedScreenToWorkaround);
        }

        helper.setMessage(message);
        helper.setPositiveButton(R.string.openSystemSettings, (dialog, which) -> new PermissionUtils.AppSettingsAction().open(requireActivity()));
        helper.setNegativeButton(R.string.sendLogsTitle, new SendLogsClickListener(this));

        // The mode switches to SCREEN_DIM whenever the dialog is built, before any button is
        // pressed, including on recreation.
        settings.setWakeLockMode(WakeLockMode.SCREEN_DIM);

        return helper.create();
    }
}

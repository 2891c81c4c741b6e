package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.app.ActivityCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

/**
 * Shown by the main activity on launch while the app may neither record nor play: explains that
 * the microphone and storage are needed, then asks Android for them. The answer comes to the
 * activity's onRequestPermissionsResult under request code 1, which explains again when the user
 * refused for good. Storage is asked for only when the recordings folder is a path; a document
 * folder needs no storage permission.
 */
public class PermissionsPromptDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = PermissionsPromptDialogFragment.class.getName();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setMessage(R.string.permissionRationaleForStorageAndRecording);
        builder.setPositiveButton(R.string.grantPermission, (dialog, which) -> requestPermissions());
        return builder.create();
    }

    public final void requestPermissions() {
        final ServiceLocator serviceLocator = ((AppComponent2) requireActivity().getApplication()).serviceLocator;
        final Uri folder = serviceLocator.preferences.getSavedRecordingsFolder();
        final boolean isPathFolder = folder == null || "file".equals(folder.getScheme());
        final String[] permissions = isPathFolder
                ? new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.RECORD_AUDIO};
        ActivityCompat.requestPermissions(requireActivity(), permissions, 1);
    }
}

/*
 * Dialog fragment that explains why a storage folder is needed and handles the folder the user
 * picks from the document-tree picker. onAttach takes helpers from the application's service
 * locator and binds the recorder service, and onDetach unbinds it. The picker result arrives in
 * onActivityResult with request code 1. The folder is persisted there, and for original request
 * codes 2 and 3, recording starts with the optional name override from the arguments.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

public class SafLocationDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = SafLocationDialogFragment.class.getName();
    /**
     * Set in onAttach; stays null before the fragment is attached.
     */
    public StorageFolderManager storagePermissions;
    public NotificationHelper messenger;
    /**
     * Created and bound in onAttach, then unbound and nulled in onDetach. Its service may still be
     * null, so onActivityResult checks both.
     */
    public ServiceHolder2<RecorderService> recorderServiceConnection;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. Any other code goes only to the super call and does not
        // dismiss the dialog.
        if (requestCode == 1) {
            // A RESULT_OK (-1) that arrives without data skips this branch. Since -1 is not
            // RESULT_CANCELED (0), it is logged as an error below.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                final Uri uri = data.getData();

                // Folders from the Downloads provider are rejected.
                if (uri.getAuthority().equals("com.android.providers.downloads.documents")) {
                    // The folder is not persisted in this case, but the dialog is still dismissed
                    // below.
                    messenger.showMessage(messenger.context.getString(R.string.dontUseDownloadsProvider));
                } else {
                    // requireArguments throws if the fragment has no arguments. A missing key
                    // gives 0, which falls into the default case.
                    final int originalRequestCode = requireArguments().getInt("BUNDLE_REQUEST_CODE");
                    final String pendingNameOverride = requireArguments().getString("BUNDLE_OPTIONAL_NAME_OVERRIDE", null);
                    // The folder is persisted before the switch, so it is kept even when recording
                    // can't start.
                    storagePermissions.persistFolder(uri, true);
                    switch (originalRequestCode) {
                        case 2:
                        case 3:
                            // If the service is not connected, the pending recording is skipped,
                            // but the saved folder remains.
                            if ((recorderServiceConnection == null || recorderServiceConnection.service == null)) {
                                break;
                            }
                            //noinspection ConstantConditions
                            recorderServiceConnection.service.startRecording(pendingNameOverride);
                            break;
                        default:
                            break;
                    }
                }
            } else if (resultCode != Activity.RESULT_CANCELED) {
                Logger2.logError("Couldn't open document tree: result code: " + resultCode);
            }

            // One way or another, dismiss our alert dialog.
            dismiss();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the application object is the GoogleApplication.
        messenger = ((GoogleApplication) context.getApplicationContext()).serviceLocator.notificationHelper;
        storagePermissions = ((GoogleApplication) context.getApplicationContext()).serviceLocator.storageFolders;
        // The holder uses the attaching context and is bound at once. onDetach is the matching
        // unbind.
        recorderServiceConnection = new ServiceHolder2<>(RecorderService.class, context);
        recorderServiceConnection.bind();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The original request code is passed to the cancel listener together with this fragment.
        final int originalRequestCode = requireArguments().getInt("BUNDLE_REQUEST_CODE");
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setMessage(R.string.permissionRationaleAddSafLocation);
        builder.setNegativeButton(android.R.string.cancel, new SafLocationCancelListener(this, originalRequestCode));
        // With a null listener, the button just dismisses under default AlertDialog behavior. The
        // show listener receives the built dialog and can act on the button once it is shown.
        builder.setPositiveButton(R.string.selectButton, null);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new SafLocationShowListener(this, dialog));
        return dialog;
    }

    @Override
    public void onDetach() {
        // Nulling the field after unbinding makes the null check in onActivityResult skip
        // recording if a result arrives late.
        recorderServiceConnection.unbind();
        recorderServiceConnection = null;
        super.onDetach();
    }
}

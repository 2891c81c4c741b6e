/*
 * Builds a dialog listing the folders a move or copy request can go to, read from the storage
 * folder manager, and starts the transfer service with the folder the user taps. The request comes
 * from the fragment arguments. The source folder is left out, and when no folder remains the
 * dialog only shows a message and an OK button.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.brinevan.easyvoicerecorder.service.files.MoveCopyService;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Move or copy without Pro: the recordings can go to the app's other fixed folders only (the
 * default recordings folder and, when enabled, the internal app folder), picked from a list. The
 * transfer runs in MoveCopyService. With Pro the folder browser (FolderSelectorActivity) is used
 * instead.
 */
public class MoveCopyDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = MoveCopyDialogFragment.class.getName();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Context context = requireContext();
        // The request must be passed under this key. A missing argument bundle or a missing
        // request throws here, before any dialog is built.
        final TransferRequest request = Objects.requireNonNull(requireArguments().getParcelable("EXTRA_MOVE_COPY_REQUEST"));
        final ServiceLocator services = ((GoogleApplication) requireActivity().getApplication()).serviceLocator;
        final StorageFolderManager folders = services.storageFolders;
        final AppPreferences settings = services.preferences;

        final List<Location> destinations = new ArrayList<>();
        for (Location location : folders.getLocations(true, settings.isInternalFolderEnabled(), false, false)) {
            // The request's own folder is skipped, and so is a location equal to one already
            // listed, so each destination appears once. For example, if two locations come back
            // and one of them is the source folder, the list has a single item.
            if (!location.uri.equals(request.sourceDir) && !destinations.contains(location)) {
                destinations.add(location);
            }
        }

        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(request.type == TransferRequest.TransferType.MOVE ? R.string.moveItems : R.string.copyItems);
        if (destinations.isEmpty()) {
            builder.setMessage(R.string.noOtherFolderToMoveOrCopyTo);
            builder.setPositiveButton(android.R.string.ok, null);
        } else {
            // The names array and destinations share indices, so the position that onClick
            // receives picks the matching location.
            final String[] names = new String[destinations.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = destinations.get(i).getDisplayName(context);
            }
            // The service is started with the application context, which stays valid after this
            // dialog and its activity are gone.
            final Context appContext = context.getApplicationContext();
            builder.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Logger2.logInfo("Starting " + request + " to " + destinations.get(which).uri);
                    MoveCopyService.startMoveCopy(appContext, request, destinations.get(which).uri);
                }
            });
            // Cancel only dismisses the dialog; no transfer starts.
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        return builder.create();
    }
}

package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

/**
 * Confirms recovering recently deleted files (EXTRA_ITEMS_TO_RECOVER). One file is named, several
 * are counted. Recover hands them to the host activity, a {@link Listener}.
 */
public class RecoverDialogFragment extends AppCompatDialogFragment {
    public static final String tag = RecoverDialogFragment.class.getName();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();
        final ArrayList<RecentlyDeletedManager.RecentlyDeletedFile> items = Objects.requireNonNull(
                requireArguments().<RecentlyDeletedManager.RecentlyDeletedFile>getParcelableArrayList("EXTRA_ITEMS_TO_RECOVER"));
        final String message = items.size() == 1
                ? items.get(0).getOriginalName()
                : context.getResources().getQuantityString(R.plurals.items, items.size(), String.valueOf(items.size()));

        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(R.string.recover);
        builder.setMessage(message);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(R.string.recover, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The host must implement Listener; without an activity the click does nothing.
                if (getActivity() != null) {
                    ((Listener) getActivity()).onConfirmRecover(items);
                }
            }
        });
        return builder.create();
    }

    /**
     * Implemented by the activity that shows this dialog.
     */
    public interface Listener {
        void onConfirmRecover(Collection<RecentlyDeletedManager.RecentlyDeletedFile> files);
    }
}

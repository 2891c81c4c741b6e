package unnamed;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

/**
 * Confirms deleting recordings or folders. With "recently deleted" turned on in the settings
 * they are moved there (RecentlyDeletedManager), otherwise deleted for good. The work runs in
 * the background and the file lists are refreshed afterwards.
 * <p>
 * Shown by the recently-deleted screen with EXTRA_FILEITEMS_TO_DELETE instead, it confirms deleting
 * those files for good and hands them to the host activity, a {@link Listener}.
 */
public class DeleteDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = DeleteDialogFragment.class.getName();
    public static final String tag = TAG;

    public static DeleteDialogFragment newInstance(ArrayList<Uri> uris, Uri parentUri) {
        final DeleteDialogFragment fragment = new DeleteDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelableArrayList("BUNDLE_URIS", uris);
        args.putParcelable("BUNDLE_PARENT_URI", parentUri);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();
        if (requireArguments().containsKey("EXTRA_FILEITEMS_TO_DELETE")) {
            return createRecentlyDeletedDialog(context);
        }
        final ArrayList<Uri> uris = Objects.requireNonNull(requireArguments().<Uri>getParcelableArrayList("BUNDLE_URIS"));
        // One item is named; several are counted.
        final String message = uris.size() == 1
                ? FileUtils.getDisplayName(context, uris.get(0))
                : context.getResources().getQuantityString(R.plurals.items, uris.size(), uris.size());

        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(R.string.deleteFromWidget);
        builder.setMessage(message);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(R.string.deleteFromWidget, (dialog, which) -> delete(requireActivity().getApplication(), uris));
        return builder.create();
    }

    /**
     * The confirmation for files that are already recently deleted: they are deleted for good by
     * the host's onConfirmDelete.
     */
    private Dialog createRecentlyDeletedDialog(Context context) {
        final ArrayList<RecentlyDeletedManager.RecentlyDeletedFile> files = Objects.requireNonNull(
                requireArguments().<RecentlyDeletedManager.RecentlyDeletedFile>getParcelableArrayList("EXTRA_FILEITEMS_TO_DELETE"));
        final String message = files.size() == 1
                ? files.get(0).getOriginalName()
                : context.getResources().getQuantityString(R.plurals.items, files.size(), String.valueOf(files.size()));

        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(R.string.delete);
        builder.setMessage(message);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(R.string.delete, (dialog, which) -> {
            if (getActivity() != null) {
                ((Listener) getActivity()).onConfirmDelete(files);
            }
        });
        return builder.create();
    }

    /**
     * Implemented by an activity that shows this dialog for recently deleted files.
     */
    public interface Listener {
        void onConfirmDelete(Collection<RecentlyDeletedManager.RecentlyDeletedFile> files);
    }

    /**
     * Deletes (or moves to recently deleted) every uri on a background thread. A failure is
     * logged and the rest are still handled.
     */
    public static void delete(final Application application, final ArrayList<Uri> uris) {
        final ServiceLocator serviceLocator = ((AppComponent2) application).serviceLocator;
        final boolean useRecentlyDeleted = serviceLocator.preferences.shouldUseRecentlyDeleted();
        final RecentlyDeletedManager recentlyDeleted = serviceLocator.recentlyDeleted;
        ThreadPools.newUnboundedPool().execute(() -> {
            int failed = 0;
            for (Uri uri : uris) {
                try {
                    final boolean done = useRecentlyDeleted
                            ? recentlyDeleted.markAsRecentlyDeleted(uri)
                            : FileUtils.deleteFile(application, uri);
                    if (done) {
                        Logger2.logInfo((useRecentlyDeleted ? "Moved to recently deleted: " : "Deleted ") + uri);
                    } else {
                        failed++;
                        Logger2.logError("Unable to delete " + uri);
                    }
                } catch (Exception e) {
                    failed++;
                    Logger2.logErrorMessageWithThrowable("Unable to delete " + uri, e);
                }
            }
            if (failed > 0) {
                Logger2.logWarning(failed + " of " + uris.size() + " item(s) could not be deleted");
            }
            RecorderHelpers.broadcastAction(application, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
            RecorderHelpers.broadcastAction(application, "BROADCAST_REFRESH_AVAILABLE_SPACE");
        });
    }
}

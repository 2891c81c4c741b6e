package unnamed;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

/**
 * Asks for a new name for a recording or folder. The rename runs on RenameViewModel's executor,
 * and its result is posted to the activity's RenameViewModel so the list on screen can follow the
 * renamed item. A file keeps its extension, so only the part before it is edited.
 */
public class RenameDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = RenameDialogFragment.class.getName();

    public static RenameDialogFragment newInstance(Uri uri, Uri parentUri) {
        final RenameDialogFragment fragment = new RenameDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable("BUNDLE_URI", uri);
        args.putParcelable("BUNDLE_PARENT_URI", parentUri);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();
        final Uri uri = Objects.requireNonNull(requireArguments().getParcelable("BUNDLE_URI"));
        final String currentName = FileUtils.getDisplayName(context, uri);
        final boolean isFolder = FileUtils.isDirectory(context, uri);
        final String editableName = isFolder ? currentName : AppUtils.INSTANCE.removeExtension(currentName);

        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // The text is restored by the EditText itself after recreation.
        if (savedInstanceState == null) {
            editText.setText(editableName);
            editText.selectAll();
        }
        final FrameLayout container = new FrameLayout(context);
        final int margin = Math.round(20f * context.getResources().getDisplayMetrics().density);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        container.addView(editText, params);

        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(currentName);
        builder.setView(container);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> rename(editText.getText().toString(), uri));
        return builder.create();
    }

    /**
     * Renames in the background; the result goes to RenameViewModel.renameResult and the file
     * lists are told to refresh.
     */
    public final void rename(final String newName, final Uri uri) {
        final RenameViewModel viewModel = new ViewModelProvider(requireActivity()).get(RenameViewModel.class);
        final Application application = requireActivity().getApplication();
        viewModel.ioExecutor.execute(() -> {
            final RenameViewModel.RenameResult result = viewModel.renameFile(newName, uri, false);
            viewModel.renameResult.postValue(new OnceResult<>(result));
            RecorderHelpers.broadcastAction(application, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
        });
    }
}

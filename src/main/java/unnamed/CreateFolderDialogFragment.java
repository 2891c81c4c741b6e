/*
 * Builds the dialog that asks for a new folder's name inside the directory Uri passed as the
 * "EXTRA_DIR" argument. The name field is filled with the newFolderTemplate string, selected and
 * focused, and ShowKeyboardRunnable is posted to raise the keyboard after 100 ms. The positive
 * button hands the fragment, the directory and the field to CreateFolderClickListener, while the
 * cancel button has no listener and so only dismisses. OnFolderCreateListener declares a callback
 * that takes the parent Uri and the folder name.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.jimurecord.phoenix.R;

import java.util.Objects;

public class CreateFolderDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = CreateFolderDialogFragment.class.getName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();

        // requireArguments throws when the fragment has no arguments, and the check below throws
        // when "EXTRA_DIR" is missing, so callers must supply both.
        final Uri dir = requireArguments().getParcelable("EXTRA_DIR");
        Objects.requireNonNull(dir);

        final LayoutInflater inflater = getLayoutInflater();
        // The layout's root must be a TextInputLayout or this cast fails; it is inflated without a
        // parent because the builder attaches it as the dialog's view.
        final TextInputLayout textInputLayout = (TextInputLayout) inflater.inflate(R.layout.folder_selector_create_new_folder_dialog,
                null);

        final EditText folderNameEditText = textInputLayout.getEditText();
        Objects.requireNonNull(folderNameEditText);
        // The template is both hint and text, so the selectAll below lets the first keystroke
        // replace the whole default name.
        folderNameEditText.setHint(getString(R.string.newFolderTemplate));
        folderNameEditText.setText(R.string.newFolderTemplate);

        // Focus the name field, select its text and show the keyboard shortly after.
        textInputLayout.requestFocus();
        folderNameEditText.selectAll();
        final InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(inputMethodManager);
        folderNameEditText.postDelayed(new ShowKeyboardRunnable(inputMethodManager, folderNameEditText), 100);

        final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);

        dialogBuilder.setTitle(R.string.createFolder);
        dialogBuilder.setView(textInputLayout);
        dialogBuilder.setNegativeButton(android.R.string.cancel, null);
        dialogBuilder.setPositiveButton(R.string.create, new CreateFolderClickListener(this, dir, folderNameEditText));

        return dialogBuilder.create();
    }

    public interface OnFolderCreateListener {
        void onFolderCreated(Uri parent, String folderName);
    }
}

package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

/**
 * The Create button of CreateFolderDialogFragment: hands the typed name (trimmed) and the parent
 * folder to the host activity. A blank name creates nothing.
 */
public final class CreateFolderClickListener implements DialogInterface.OnClickListener {
    public final CreateFolderDialogFragment fragment;
    public final Uri dir;
    public final EditText folderNameEditText;

    public CreateFolderClickListener(CreateFolderDialogFragment fragment, Uri dir, EditText folderNameEditText) {
        this.fragment = fragment;
        this.dir = dir;
        this.folderNameEditText = folderNameEditText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String name = folderNameEditText.getText().toString().trim();
        final FragmentActivity activity = fragment.getActivity();
        // The host activity must implement OnFolderCreateListener.
        if (!name.isEmpty() && activity != null) {
            ((CreateFolderDialogFragment.OnFolderCreateListener) activity).onFolderCreated(dir, name);
        }
    }
}

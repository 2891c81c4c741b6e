package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.jimurecord.phoenix.R;

/**
 * Messages the file screens show about the user's file operations.
 */
public final class UiMessages {
    private UiMessages() {
    }

    /**
     * A failed rename is reported in a snackbar on view; a successful one needs no message, since
     * the list shows the new name.
     */
    public static void showRenameResult(Activity activity, View view, RenameViewModel.RenameResult result) {
        if (result.uri == null) {
            Snackbar.make(view, activity.getString(R.string.couldNotRename, result.originalName), Snackbar.LENGTH_LONG).show();
        }
    }
}

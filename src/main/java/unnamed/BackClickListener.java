package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Closes the dialog whose back button was tapped.
 */
public final class BackClickListener implements View.OnClickListener {
    public final DialogFragment dialog;

    public BackClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Once SafLocationDialogFragment's dialog is shown, its Select button opens the system folder
 * picker (StartActivityClickListener) instead of closing the dialog; the dialog closes when the
 * pick comes back.
 */
public final class SafLocationShowListener implements DialogInterface.OnShowListener {
    public final SafLocationDialogFragment fragment;
    public final AlertDialog dialog;

    public SafLocationShowListener(SafLocationDialogFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new StartActivityClickListener(fragment));
    }
}

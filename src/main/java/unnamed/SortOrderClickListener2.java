/*
 * Records the sort field the user picks in a sort dialog and relabels the dialog's buttons to
 * match.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class SortOrderClickListener2 implements DialogInterface.OnClickListener {
    public final SortDialogFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SortDialogFragment dialogFragment = this.fragment;
        // Does nothing once the fragment has no dialog.
        if (dialogFragment.getDialog() != null) {
            // Positions 0 to 3 map to NAME, DATE, DURATION and SIZE; any other position, 4 or
            // beyond, selects TYPE.
            dialogFragment.sortField = which == 0 ? SortOrder.SortField.NAME : which == 1 ? SortOrder.SortField.DATE : which == 2 ? SortOrder.SortField.DURATION : which == 3 ? SortOrder.SortField.SIZE : SortOrder.SortField.TYPE;
            AlertDialog dialog = (AlertDialog) dialogFragment.getDialog();
            SortOrder.SortField fromPosition = dialogFragment.sortField;
            // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE; both labels are
            // derived from the field just chosen.
            dialog.getButton(-2).setText(SortDialogFragment.getNegativeButtonText(fromPosition));
            dialog.getButton(-1).setText(SortDialogFragment.getPositiveButtonText(fromPosition));
        }
    }

    public SortOrderClickListener2(final SortDialogFragment fragment) {
        this.fragment = fragment;
    }
}

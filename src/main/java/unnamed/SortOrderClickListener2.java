package unnamed;

import android.content.DialogInterface;

/**
 * Applies a list choice to the sort dialog and relabels its buttons.
 */
public final class SortOrderClickListener2 implements DialogInterface.OnClickListener {
    public final SortOrderDialogFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SortOrderDialogFragment dialogFragment = this.fragment;
        // The dialog can already be gone, for example after dismissal; the click is then ignored.
        if (dialogFragment.getDialog() != null) {
            // Positions 0 to 3 map to name, date, duration and size; any other position means
            // type.
            dialogFragment.sortField = which == 0 ? SortOrder2.SortField.NAME : which == 1 ? SortOrder2.SortField.DATE : which == 2 ? SortOrder2.SortField.DURATION : which == 3 ? SortOrder2.SortField.SIZE : SortOrder2.SortField.TYPE;
            CompatAlertDialog dialog = (CompatAlertDialog) dialogFragment.getDialog();
            SortOrder2.SortField fromPosition = dialogFragment.sortField;
            // -2 and -1 are the negative and positive dialog buttons.
            dialog.getButton(-2).setText(SortOrderDialogFragment.getNegativeButtonText(fromPosition));
            dialog.getButton(-1).setText(SortOrderDialogFragment.getPositiveButtonText(fromPosition));
        }
    }

    public SortOrderClickListener2(final SortOrderDialogFragment fragment) {
        this.fragment = fragment;
    }
}

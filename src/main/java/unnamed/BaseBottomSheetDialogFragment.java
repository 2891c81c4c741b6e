package unnamed;

import android.app.Dialog;
import android.os.Bundle;

/**
 * BaseBottomSheetDialogFragment shows a fragment's content in a bottom sheet dialog.
 */
public class BaseBottomSheetDialogFragment extends androidx.appcompat.app.AppCompatDialogFragment {

    /**
     * Reads the bottom sheet state when the dialog is being dismissed.
     *
     * @param allowingStateLoss If the dismissal allows state loss.
     * @return Always false; the dialog is then dismissed normally.
     */
    public final boolean applyDismissState(boolean allowingStateLoss) {
        Dialog dialog = this.getDialog();
        // Dialogs that are not a BottomSheetDialog are left alone.
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
            // behavior is read on the next line, so ensureContainer runs first whenever it is
            // null.
            if (sheetDialog.behavior == null) {
                sheetDialog.ensureContainer();
            }
            boolean dismissWithAnimation = sheetDialog.behavior.hideable;
        }

        return false;
    }


    @Override
    public void dismiss() {
        // The state is read before the dialog is dismissed.
        applyDismissState(false);
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        applyDismissState(true);
        super.dismissAllowingStateLoss();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Every dialog from this fragment is a BottomSheetDialog using the fragment's theme.
        return new BottomSheetDialog(getContext(), getTheme());
    }
}

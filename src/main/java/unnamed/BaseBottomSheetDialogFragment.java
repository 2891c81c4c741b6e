package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;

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
            // getBehavior() sets up the dialog's container first whenever the behavior is null.
            boolean dismissWithAnimation = sheetDialog.getBehavior().isHideable();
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

package unnamed;

import android.view.View;

import androidx.lifecycle.Lifecycle;

public final class TransferCancelClickListener implements View.OnClickListener {
    public final TransferProgressDialogFragment dialog;

    public TransferCancelClickListener(TransferProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Acts only while the dialog is at least STARTED and attached; the host activity must
        // implement TransferProgressDialogFragment.Listener.
        if (dialog.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0 && dialog.getActivity() != null) {
            Logger2.logInfo("User requested to cancel transfer");
            ((TransferProgressDialogFragment.Listener) dialog.getActivity()).onTransferCancelled();
            dialog.dismiss();
        }
    }
}

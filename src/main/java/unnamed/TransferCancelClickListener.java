package unnamed;

import android.view.View;

public final class TransferCancelClickListener implements View.OnClickListener {
    public final TransferDialogFragment dialog;

    public TransferCancelClickListener(TransferDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Acts only while the dialog is at least STARTED and attached; the host activity must
        // implement TransferDialogFragment.Host.
        if (((LifecycleStateHolder) dialog.getLifecycle()).state.compareTo(Lifecycle.State.STARTED) >= 0 && dialog.getActivity() != null) {
            Logger2.logInfo("User requested to cancel transfer");
            ((TransferDialogFragment.Host) dialog.getActivity()).onTransferCancelled();
            dialog.dismiss();
        }
    }
}

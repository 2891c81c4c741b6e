/*
 * Checks, as the dialog appears, whether the reward action is already unlocked. If it is and the
 * fragment still has an activity, it runs onAlreadyUnlocked and dismisses the dialog at once;
 * otherwise the dialog stays up.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;

public final class RewardedDialogShowListener implements DialogInterface.OnShowListener {
    public final FileListFragment.RewardedActionDialogFragment dialogFragment;
    public final FileListFragment.RewardedActionDialogFragment.RewardedAction rewardAction;

    public RewardedDialogShowListener(FileListFragment.RewardedActionDialogFragment dialogFragment,
            FileListFragment.RewardedActionDialogFragment.RewardedAction rewardAction) {
        this.dialogFragment = dialogFragment;
        this.rewardAction = rewardAction;
    }

    @Override
    public final void onShow(final DialogInterface dialog) {
        final FileListFragment.RewardedActionDialogFragment dialogFragment = this.dialogFragment;
        final FileListFragment.RewardedActionDialogFragment.RewardedAction rewardAction = this.rewardAction;
        if (dialogFragment.getActivity() != null && rewardAction.isAlreadyUnlocked()) {
            rewardAction.onAlreadyUnlocked();
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss raises
            // once the fragment's state has been saved.
            dialogFragment.dismissAllowingStateLoss();
        }
    }
}

/*
 * Handles a click on the remove-destination preference by asking for confirmation: it looks up the
 * first auto-export destination and, when there is one, shows a ConfirmDialogFragment whose
 * message names that destination. The click is always reported as handled, even when no
 * destination exists and no dialog appears.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.model.AutoExportDestination;
import com.brinevan.easyvoicerecorder.ui.cloud.CloudConfigActivity;
import com.jimurecord.phoenix.R;

public final class RemoveDestinationClickListener implements Preference.OnPreferenceClickListener {
    public final CloudConfigActivity.CloudConfigFragment fragment;
    public final AppPreferences settings;

    public RemoveDestinationClickListener(CloudConfigActivity.CloudConfigFragment fragment, AppPreferences settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        CloudConfigActivity.CloudConfigFragment fragment = this.fragment;
        AppPreferences settings = this.settings;
        AutoExportDestination destinationToUse = settings.getFirstAutoExportDestination();
        // With no destination the click has no visible effect.
        if (destinationToUse != null) {
            final Context context = fragment.requireContext();
            final FragmentManager fragmentManager = fragment.getParentFragmentManager();
            final CloudConfigActivity.ConfirmDialogFragment dialogFragment =
                    new CloudConfigActivity.ConfirmDialogFragment();
            final Bundle args = new Bundle();
            // The confirmation text is built from the destination's nickname and passed in the
            // MESSAGE_EXTRA argument.
            args.putString("MESSAGE_EXTRA",
                    context.getString(R.string.removeAutoExportDestinationWithName, destinationToUse.nickName));
            dialogFragment.setArguments(args);
            // The dialog goes on the parent fragment manager under ConfirmDialogFragment.TAG, so
            // the fragment must be attached; requireContext above throws otherwise.
            dialogFragment.show(fragmentManager, CloudConfigActivity.ConfirmDialogFragment.TAG);
        }
        return true;
    }
}

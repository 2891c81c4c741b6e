package unnamed;

import com.brinevan.easyvoicerecorder.ui.cloud.CloudStatusActivity;

/**
 * Switches the cloud status screen between the destinations to set up (no destination yet) and
 * the active destination with its recent activity.
 */
public final class CloudStatusStateObserver implements androidx.lifecycle.Observer {
    public final CloudStatusActivity.CloudStatusFragment fragment;

    public CloudStatusStateObserver(CloudStatusActivity.CloudStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final boolean active = obj == CloudStatusActivity.CloudStatusViewModel.ViewState.SHOWING_ACTIVE_ACCOUNT;
        fragment.uploadHeader.setVisible(!active);
        fragment.configCategory.setVisible(!active);
        fragment.activeAccountCategory.setVisible(active);
        fragment.recentActivityCategory.setVisible(active);
        if (!active) {
            fragment.hasFailedUploads = false;
        }
        if (fragment.getActivity() != null) {
            fragment.requireActivity().invalidateOptionsMenu();
        }
    }
}

package unnamed;

import com.brinevan.easyvoicerecorder.ui.cloud.CloudStatusActivity;

/**
 * Reads the upload activity on the view model's executor and posts it, then clears the loading
 * flag.
 */
public final class RefreshStatusRunnable implements Runnable {
    public final CloudStatusActivity.CloudStatusViewModel viewModel;

    public RefreshStatusRunnable(CloudStatusActivity.CloudStatusViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        try {
            viewModel.activeAccountState.postValue(viewModel.uploadManager.loadState());
        } catch (Exception e) {
            Logger2.logException(e);
        }
        viewModel.loading.postValue(false);
    }
}

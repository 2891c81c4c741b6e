package unnamed;

import android.content.Intent;

/**
 * Removes a folder the user added as a location: the app gives up its access to the tree, the
 * locations are reloaded (which refreshes the list), and the removal is reported once.
 */
public final class RemoveLocationTask implements Runnable {
    public final PricingViewModel viewModel;
    public final PricingViewModel.RecordingSource source;

    public RemoveLocationTask(PricingViewModel viewModel, PricingViewModel.RecordingSource source) {
        this.viewModel = viewModel;
        this.source = source;
    }

    @Override
    public void run() {
        Logger2.logInfo("User requested to remove location " + source.recording);
        try {
            viewModel.application.getContentResolver().releasePersistableUriPermission(source.recording.uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Couldn't release access to " + source.recording.uri, e);
        }
        viewModel.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.storageFolderManager.refreshLocations();
                viewModel.refresh();
                viewModel.priceResult.setValue(new OnceResult<>(new PricingViewModel.PriceResult(source)));
            }
        });
    }
}

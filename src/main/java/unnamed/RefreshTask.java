package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds the folder selector's list of storage locations on the view model's executor and
 * publishes it: the built-in locations (recordings folder, internal app storage when shown,
 * device storage and cards), then, under their own header, the folders the user added. Without
 * Pro only the recordings folder and internal storage are offered.
 */
public final class RefreshTask implements Runnable {
    public final PricingViewModel viewModel;

    public RefreshTask(PricingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        final boolean isPro = ((PurchaseManager) viewModel.deviceInfo).isPro();
        final List<Location> locations = viewModel.storageFolderManager.getLocations(!isPro,
                viewModel.appPreferences.isInternalFolderEnabled(), isPro, false);

        final List<PricingViewModel.RecordingSource> builtIn = new ArrayList<>();
        final List<PricingViewModel.RecordingSource> added = new ArrayList<>();
        for (Location location : locations) {
            final boolean isShared = viewModel.isTreeUriSource(location);
            final PricingViewModel.RecordingSource source = new PricingViewModel.RecordingSource(location, isShared);
            if (isShared) {
                added.add(source);
            } else {
                builtIn.add(source);
            }
        }
        // Built-in locations in the type order of PricingViewModel.toIndex; the sort is stable.
        Collections.sort(builtIn, new Comparator<PricingViewModel.RecordingSource>() {
            @Override
            public int compare(PricingViewModel.RecordingSource a, PricingViewModel.RecordingSource b) {
                return Integer.compare(PricingViewModel.toIndex(a.recording.location.type),
                        PricingViewModel.toIndex(b.recording.location.type));
            }
        });

        final List<PricingViewModel.Source> sources = new ArrayList<>();
        if (!added.isEmpty()) {
            sources.add(new PricingViewModel.ToneSource(PricingViewModel.ToneSource.Kind.DEFAULT));
        }
        sources.addAll(builtIn);
        if (!added.isEmpty()) {
            sources.add(new PricingViewModel.ToneSource(PricingViewModel.ToneSource.Kind.CUSTOM));
            sources.addAll(added);
        }
        viewModel.sourcesList.postValue(sources);
    }
}

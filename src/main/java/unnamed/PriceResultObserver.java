/*
 * Shows a long snackbar naming the recording carried by an observed one-shot event, marking the
 * event handled first so a later delivery of the same event shows nothing.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.jimurecord.phoenix.R;

/**
 * Confirms, once, that a location was removed from the folder selector.
 */
public final class PriceResultObserver implements Observer<OnceResult<PricingViewModel.PriceResult>> {
    public final FolderSelectorLocationFragment fragment;
    public final View view;

    public PriceResultObserver(FolderSelectorLocationFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onChanged(OnceResult<PricingViewModel.PriceResult> event) {
        // A missing event or content, an already handled event, or a detached fragment returns at
        // once, since requireContext and getString need an attached fragment.
        if (event == null || event.handled || event.content == null || !fragment.isAdded()) {
            return;
        }
        event.handled = true;
        final String name = event.content.result.recording.getDisplayName(fragment.requireContext());
        Snackbar.make(view, fragment.getString(R.string.locationRemoved, name), Snackbar.LENGTH_LONG).show();
    }
}

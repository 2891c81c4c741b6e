package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Hides the folder's loading spinner once a load has finished. The spinner is shown by the
 * fragment's refreshEmptyState, and only while there is nothing listed yet.
 */
public final class FolderLoadingObserver implements Observer<Boolean> {
    public final FolderSelectorFileListFragment fragment;

    public FolderLoadingObserver(FolderSelectorFileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        if (loading == null || !loading) {
            fragment.loadingProgress.setVisibility(View.INVISIBLE);
        }
    }
}

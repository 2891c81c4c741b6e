package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;

/**
 * Lists the Listen page's folder again when the activity's work changed files in it (an import,
 * SelectionViewModel.selectionChanged). The event isn't marked handled, so every screen that
 * shows files reloads.
 */
public final class SelectionEventObserver implements Observer<OnceResult<Void>> {
    public final FileListFragment fragment;

    public SelectionEventObserver(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(OnceResult<Void> event) {
        if (event != null && fragment.getActivity() != null && fragment.fileListViewModel != null) {
            fragment.fileListViewModel.refresh();
        }
    }
}

package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;

/**
 * Acts once on each rename made from the Listen page: a failure is reported, and the list shows
 * the new name.
 */
public final class RenameResultObserver implements Observer<OnceResult<RenameViewModel.RenameResult>> {
    public final FileListFragment fragment;

    public RenameResultObserver(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(OnceResult<RenameViewModel.RenameResult> event) {
        if (event == null || event.handled || fragment.getActivity() == null) {
            return;
        }
        event.handled = true;
        final RenameViewModel.RenameResult result = event.content;
        if (result != null && fragment.recyclerView != null) {
            UiMessages.showRenameResult(fragment.requireActivity(), fragment.recyclerView, result);
        }
        if (fragment.fileListViewModel != null) {
            fragment.fileListViewModel.refresh();
        }
    }
}

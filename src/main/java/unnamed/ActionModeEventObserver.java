package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;

/**
 * Starts the Listen page's action mode when recordings get selected, and ends it once none are,
 * while the page is the one shown.
 */
public final class ActionModeEventObserver implements Observer<Boolean> {
    public final FileListFragment fragment;

    public ActionModeEventObserver(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean hasSelection) {
        if (hasSelection == null) {
            return;
        }
        if (hasSelection) {
            if (fragment.getUserVisibleHint()) {
                fragment.updateActionMode(true);
            }
        } else {
            fragment.updateActionMode(false);
        }
    }
}

package unnamed;

import androidx.fragment.app.FragmentManager;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;

/**
 * Redraws the folder selector whenever a folder is opened or left: the spinner's entries and
 * selection, the title and the buttons all follow the back stack.
 */
public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final FolderSelectorActivity activity;

    public BackStackChangeListener(FolderSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        activity.updateUi();
    }
}

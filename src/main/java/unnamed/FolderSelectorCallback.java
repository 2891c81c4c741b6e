/*
 * Observes single-use rename results for FolderSelectorActivity and shows each one in the
 * activity's coordinator layout through UiMessages.
 */
package unnamed;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;

public final class FolderSelectorCallback implements androidx.lifecycle.Observer {
    public final FolderSelectorActivity activity;

    @Override
    public final void onChanged(Object o) {
        FolderSelectorActivity folderSelectorActivity = this.activity;
        OnceResult singleUseEvent = (OnceResult) o;
        // each event is shown only once
        if (!singleUseEvent.handled) {
            // The handled flag lives on the OnceResult object itself, so any observer that
            // receives the same object afterwards skips it and nothing is shown twice.
            singleUseEvent.handled = true;
            RenameViewModel.RenameResult result = (RenameViewModel.RenameResult) singleUseEvent.content;
            UiMessages.showRenameResult(folderSelectorActivity, folderSelectorActivity.coordinatorLayout, result);
        }
    }

    public FolderSelectorCallback(FolderSelectorActivity folderSelectorActivity) {
        this.activity = folderSelectorActivity;
    }
}

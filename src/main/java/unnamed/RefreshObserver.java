package unnamed;

/**
 * Reloads a folder list when something may have changed its contents: this model created a
 * folder or transferred files, a rename finished, or files were added.
 */
@SuppressWarnings("rawtypes")
public final class RefreshObserver implements androidx.lifecycle.Observer {
    public final FolderSelectorFileListFragment fragment;

    public RefreshObserver(FolderSelectorFileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object event) {
        // A hidden fragment reloads when it is shown again (onHiddenChanged).
        if (event != null && fragment.isAdded() && !fragment.isHidden()) {
            fragment.refreshEmptyState();
        }
    }
}

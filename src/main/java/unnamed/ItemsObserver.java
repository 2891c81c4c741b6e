package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;

/**
 * Shows the Listen page's rows. Rows of a new folder or sort order replace the old ones without
 * animation and the list starts at the top; otherwise the rows that changed are updated in place.
 */
public final class ItemsObserver implements Observer<ListingContext.Rows> {
    public final FileListFragment fragment;
    public final ListItemAnimator animator;

    public ItemsObserver(FileListFragment fragment, ListItemAnimator animator) {
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public void onChanged(ListingContext.Rows rows) {
        if (rows == null || fragment.adapter == null) {
            return;
        }
        final boolean newListing = rows.newListing;
        if (newListing) {
            animator.enabled = false;
        }
        fragment.adapter.submitList(rows.items, new Runnable() {
            @Override
            public void run() {
                if (newListing) {
                    if (fragment.recyclerView != null) {
                        fragment.recyclerView.scrollToPosition(0);
                        // Animations come back once the replaced rows are laid out.
                        fragment.recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                animator.enabled = true;
                            }
                        });
                    } else {
                        animator.enabled = true;
                    }
                }
            }
        });
        // The action mode's title counts the selection, and the toolbar the recordings.
        if (fragment.actionMode != null) {
            fragment.actionMode.invalidate();
        }
        fragment.updateToolbarTitle();
    }
}
